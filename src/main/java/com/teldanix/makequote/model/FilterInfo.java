/*
 * Plain holder pairing a title with an integer id; because filterid is a public field, callers can
 * read or set it without the accessors.
 */
package com.teldanix.makequote.model;

public class FilterInfo {

    public int filterid;

    private String title;

    public FilterInfo(String title,int id) {
        this.title = title;
        filterid = id;
    }

    /**
     * Leaves title null and filterid zero until the setters are called.
     */
    public FilterInfo() {
    }

    public int getFilterid() {
        return filterid;
    }

    public void setFilterid(int filterid) {
        this.filterid = filterid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
