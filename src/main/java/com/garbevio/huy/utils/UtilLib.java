/*
 * Offers a share action for a picture file through a single lazily created instance.
 */
package com.garbevio.huy.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class UtilLib {
    private static UtilLib instance;

    /**
     * Created on the first call and reused afterwards; it holds no state, so the instance only
     * groups the method.
     */
    public static UtilLib getInstance() {
        if (instance == null) {
            instance = new UtilLib();
        }
        return instance;
    }

    /**
     * Opens the share sheet for the picture at path, through the app's FileProvider
     * (authority: package name + ".fileprovider").
     */
    public void shareImage(Activity activity, String path) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that provider.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content URI without storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
