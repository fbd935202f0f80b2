package com.garbevio.huy.utils;

/**
 * Logging of the base library under one tag; a null message is logged as the text null.
 */
public class Log {
    private static final String TAG = "BaseLib";

    public static void d(final String msg) {
        android.util.Log.d(TAG, "" + msg);
    }

    public static void e(final String msg) {
        android.util.Log.e(TAG, "" + msg);
    }
}
