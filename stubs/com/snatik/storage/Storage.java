// Stand-in for Storage of the android-storage library (com.snatik.storage), which no registry
// here serves: only the call this project makes, writing a bitmap to a file.
package com.snatik.storage;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class Storage {
    private final Context mContext;

    public Storage(Context context) {
        this.mContext = context;
    }

    /** Writes the bitmap as a JPEG at that path; false if it could not be written. */
    public boolean createFile(String path, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
