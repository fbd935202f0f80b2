/*
 * Wraps android.util.Log behind one shared static switch: each method writes only while DEBUG is
 * true, and the one-argument forms use the shared TAG in place of a caller's tag.
 */
package com.teldanix.makequote;

import android.util.Log;

public class L
{
    /**
     * Process-wide and starts true from the static block, so logging is on until setDEBUG(false)
     * turns it off for every caller.
     */
    private static boolean DEBUG;
    private static String TAG;
    
    static {
        L.DEBUG = true;
        L.TAG = "BAZOOKA";
    }
    
    public static boolean isDEBUG() {
        return L.DEBUG;
    }
    
    public static void setDEBUG(final boolean DEBUG) {
        L.DEBUG = DEBUG;
    }
    
    public static String getTAG() {
        return L.TAG;
    }
    
    /**
     * Changes the tag for all later one-argument calls, not just the caller's.
     */
    public static void setTAG(final String tag) {
        L.TAG = tag;
    }
    
    public static void d(final String tag, final String msg) {
        if (L.DEBUG) {
            // Prefixing "" turns a null msg into the text "null" before it reaches Log; the same
            // pattern repeats in each method below.
            Log.d(tag, "" + msg);
        }
    }
    
    public static void d(final String msg) {
        if (L.DEBUG) {
            Log.d(L.TAG, "" + msg);
        }
    }
    
    public static void i(final String tag, final String msg) {
        if (L.DEBUG) {
            Log.i(tag, "" + msg);
        }
    }
    
    public static void i(final String msg) {
        if (L.DEBUG) {
            Log.i(L.TAG, "" + msg);
        }
    }
    
    public static void v(final String tag, final String msg) {
        if (L.DEBUG) {
            Log.v(tag, "" + msg);
        }
    }
    
    public static void v(final String msg) {
        if (L.DEBUG) {
            Log.v(L.TAG, "" + msg);
        }
    }
    
    public static void w(final String tag, final String msg) {
        if (L.DEBUG) {
            Log.w(tag, "" + msg);
        }
    }
    
    public static void w(final String msg) {
        if (L.DEBUG) {
            Log.w(L.TAG, "" + msg);
        }
    }
    
    public static void e(final String tag, final String msg) {
        if (L.DEBUG) {
            Log.e(tag, "" + msg);
        }
    }
    
    public static void e(final String msg) {
        if (L.DEBUG) {
            Log.e(L.TAG, "" + msg);
        }
    }
}
