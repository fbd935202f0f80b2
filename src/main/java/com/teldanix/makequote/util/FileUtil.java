package com.teldanix.makequote.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.teldanix.makequote.MyConfig;

import java.io.File;

public class FileUtil {

    /**
     * The album folder of MyConfig, made if it is missing.
     */
    public static String getMyAlbumDir() {
        File dir = MyConfig.APP_DIRECTORY;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Tells the media scanner the file was added, changed or removed.
     */
    public static void updateMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
