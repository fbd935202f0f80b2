package com.teldanix.makequote.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CacheFileProviderUtil {

    /**
     * Writes the bitmap as PNG to files/folder/name.png of the app's internal storage. Returns the
     * file's path, or null when it could not be written.
     */
    public static String storeImageToInternal(Context context, Bitmap bitmap, String folder, String name) {
        File dir = new File(context.getFilesDir(), folder);
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
