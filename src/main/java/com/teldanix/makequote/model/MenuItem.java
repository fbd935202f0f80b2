package com.teldanix.makequote.model;

/**
 * One entry of the editor's menu: an optional key, the label and the icon resource.
 */
public class MenuItem {
    private String key;
    private String name;
    private int resource;

    public MenuItem(String key, String name, int resource) {
        this.key = key;
        this.name = name;
        this.resource = resource;
    }

    public String getName() {
        return name;
    }

    public int getResource() {
        return resource;
    }
}
