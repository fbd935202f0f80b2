/*
 * Mutable record for one image: id, creation time, file path and file name, with setters that
 * return the same object so calls can be chained in one expression.
 */
package com.teldanix.makequote.model;

public class ImageModern {

    /**
     * Defaults are -1 for the two numbers and empty strings for the two texts, so a fresh object
     * has no null fields.
     */
    private int id = -1;
    private long createTime = -1;
    private String filePath = "";
    private String fileName = "";

    public int getId() {
        return id;
    }

    public ImageModern setId(int id) {
        this.id = id;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public ImageModern setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public ImageModern setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public ImageModern setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }
}
