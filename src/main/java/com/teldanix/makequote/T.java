/*
 * Shows Toast messages through one stored Context; init must run first, because every show
 * overload reads that Context and the resource-id forms fetch their text through it.
 */
package com.teldanix.makequote;

import android.content.Context;
import android.widget.Toast;

public class T
{
    private static Context context;
    
    /**
     * A later call replaces the stored Context for all callers.
     */
    public static void init(final Context context) {
        T.context = context;
    }
    
    public static void show(final String text) {
        show(text, Toast.LENGTH_SHORT);
    }
    
    public static void show(final int resId) {
        show(T.context.getString(resId), Toast.LENGTH_SHORT);
    }
    
    public static void show(final String text, final int duration) {
        Toast.makeText(T.context, text, duration).show();
    }
    
    public static void show(final int resId, final int duration) {
        show(T.context.getString(resId), duration);
    }
}
