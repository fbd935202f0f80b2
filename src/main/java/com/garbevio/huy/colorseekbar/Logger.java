/*
 * Writes info-level messages to the Android log under one fixed tag, but only while the static
 * debug flag is set. spec logs a view measure mode by its name.
 */
package com.garbevio.huy.colorseekbar;

import android.util.Log;
import android.view.View;

/**
 * A simple logger
 */
class Logger {
    private static final String TAG = "ColorSeekBarLib";
    /**
     * Starts false, so both methods log nothing until this flag is set.
     */
    private static boolean debug = false;

    public static void i(String message) {
        if (debug) {
            Log.i(TAG, message);
        }
    }

    public static void spec(int spec) {
        if (debug) {
            // A measure mode is logged by name.
            switch (spec) {
                case View.MeasureSpec.UNSPECIFIED:
                    Log.i(TAG, "UNSPECIFIED");
                    break;

                case View.MeasureSpec.AT_MOST:
                    Log.i(TAG, "AT_MOST");
                    break;
                case View.MeasureSpec.EXACTLY:
                    Log.i(TAG, "EXACTLY");
                    break;

                // Any value that is not one of the three mode constants is logged as its decimal
                // number.
                default:
                    Log.i(TAG, String.valueOf(spec));
                    break;
            }
        }
    }
}
