package com.garbevio.huy.colorseekbar;

import android.util.Log;

/**
 * A simple logger
 */
class Logger {
    /**
     * All log output goes under this tag; nothing is written while debug is false.
     */
    private static final String TAG = "ColorSeekBarLib";
    private static boolean debug = false;

    public static void i(String message) {
        if (debug) {
            Log.i(TAG, message);
        }
    }

    public static void spec(int spec) {
        if (debug) {
            // The cases match the View.MeasureSpec mode values, so a measure mode is logged by
            // name.
            switch (spec) {
                case 0:
                    Log.i(TAG, "UNSPECIFIED");
                    break;

                case -2147483648:
                    Log.i(TAG, "AT_MOST");
                    break;
                case 1073741824:
                    Log.i(TAG, "EXACTLY");
                    break;

                default:
                    Log.i(TAG, String.valueOf(spec));
                    break;
            }
        }
    }
}
