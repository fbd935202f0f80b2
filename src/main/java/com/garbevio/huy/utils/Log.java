package com.garbevio.huy.utils;

/**
 * Logging of the base library under one tag; a null message is logged as the text null.
 */
public class Log {
    private static final String TAG = "BaseLib";

    public static void d(final String str) {
        android.util.Log.d(TAG, "" + str);
    }

    public static void e(final String str) {
        android.util.Log.e(TAG, "" + str);
    }
}
