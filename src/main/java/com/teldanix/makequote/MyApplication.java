/*
 * Holds the picture folders found on external storage and the id of the folder the user picked.
 * The folder map is shared by the app's screens and rebuilt only by getFolderList. Callers such as
 * adapters read the same live map through getAllAlbum, so they see nothing until a scan has run.
 */
package com.teldanix.makequote;

import android.os.Environment;

import com.garbevio.huy.base.BaseApplication;
import com.teldanix.makequote.model.ImageData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

public class MyApplication extends BaseApplication {
    /**
     * Set in onCreate; getInstance returns null before the application is created.
     */
    private static MyApplication instance;
    private LinkedHashMap<String, ArrayList<ImageData>> allAlbum = new LinkedHashMap<>();
    private String selectedFolderId = "";

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Collects the folders of external storage that hold pictures, keyed by folder path, each with
     * its pictures. The first folder is selected unless the selected one is still there.
     */
    public LinkedHashMap<String, ArrayList<ImageData>> getFolderList() {
        // Each call rescans from scratch, so removed folders drop out.
        allAlbum.clear();
        addFolder(Environment.getExternalStorageDirectory());
        // Starting from an empty id, the first scan selects the first folder. When no folders are
        // found, the old id is kept.
        if (!allAlbum.containsKey(selectedFolderId) && !allAlbum.isEmpty()) {
            selectedFolderId = allAlbum.keySet().iterator().next();
        }
        return allAlbum;
    }

    private void addFolder(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        // Sorted by path, so the keys come out in a fixed depth-first order.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                addFolder(file);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png)")) {
                String folderId = dir.getAbsolutePath();
                // A folder gets a key only once it has a picture, so every list in the map is
                // non-empty.
                if (!allAlbum.containsKey(folderId)) allAlbum.put(folderId, new ArrayList<>());
                allAlbum.get(folderId).add(new ImageData(file.getAbsolutePath()));
            }
        }
    }

    public LinkedHashMap<String, ArrayList<ImageData>> getAllAlbum() {
        return allAlbum;
    }

    public String getSelectedFolderId() {
        return selectedFolderId;
    }

    public void setSelectedFolderId(String selectedFolderId) {
        this.selectedFolderId = selectedFolderId;
    }

    public ArrayList<ImageData> getImageByAlbum(String folderId) {
        ArrayList<ImageData> list = allAlbum.get(folderId);
        // Unknown ids get a fresh empty list that is not stored in the map.
        return list != null ? list : new ArrayList<>();
    }
}
