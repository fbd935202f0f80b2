package com.teldanix.makequote.model;

/**
 * A picture or sticker of the server: its address, and once downloaded, the local path.
 */
public class FileModel {
    private String url;
    private String path;
    private boolean local;

    public FileModel(String url, String path, boolean local) {
        this.url = url;
        this.path = path;
        this.local = local;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
