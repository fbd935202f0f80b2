package com.teldanix.makequote.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of pictures on the server: its name, whether it is stored on the device, whether it is
 * free, and its files.
 */
public class PackageImage {
    private String name;
    private boolean downloaded;
    private boolean free;
    private List<FileModel> fileModelList = new ArrayList<>();

    public PackageImage() {
    }

    public PackageImage(String name, boolean downloaded, boolean free, List<FileModel> fileModelList) {
        this.name = name;
        this.downloaded = downloaded;
        this.free = free;
        this.fileModelList = fileModelList;
    }

    public String getName() {
        return name;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isFree() {
        return free;
    }

    public List<FileModel> getFileModelList() {
        return fileModelList;
    }

    public void setFileModelList(List<FileModel> fileModelList) {
        this.fileModelList = fileModelList;
    }
}
