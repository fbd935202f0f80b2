package com.teldanix.makequote.model;

/**
 * A picture on the device's storage.
 */
public class ImageData {
    private String imagePath;

    public ImageData(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
