package com.teldanix.makequote;

import android.util.Log;

public class L
{
    /**
     * Starts true, so every call below logs until setDEBUG(false) is called.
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
    
    public static void setTAG(final String tag) {
        L.TAG = tag;
    }
    
    /**
     * Every method here drops the message silently while DEBUG is false.
     */
    public static void d(final String s, final String str) {
        if (L.DEBUG) {
            // Concatenating with an empty string turns a null message into the text null.
            Log.d(s, "" + str);
        }
    }
    
    /**
     * Single-argument overloads log under the shared TAG instead of a caller tag.
     */
    public static void d(final String str) {
        if (L.DEBUG) {
            Log.d(L.TAG, "" + str);
        }
    }
    
    public static void i(final String s, final String str) {
        if (L.DEBUG) {
            Log.i(s, "" + str);
        }
    }
    
    public static void i(final String str) {
        if (L.DEBUG) {
            Log.i(L.TAG, "" + str);
        }
    }
    
    public static void v(final String s, final String str) {
        if (L.DEBUG) {
            Log.v(s, "" + str);
        }
    }
    
    public static void v(final String str) {
        if (L.DEBUG) {
            Log.v(L.TAG, "" + str);
        }
    }
    
    public static void w(final String s, final String str) {
        if (L.DEBUG) {
            Log.w(s, "" + str);
        }
    }
    
    public static void w(final String str) {
        if (L.DEBUG) {
            Log.w(L.TAG, "" + str);
        }
    }
    
    public static void e(final String s, final String str) {
        if (L.DEBUG) {
            Log.e(s, "" + str);
        }
    }
    
    public static void e(final String str) {
        if (L.DEBUG) {
            Log.e(L.TAG, "" + str);
        }
    }
}
