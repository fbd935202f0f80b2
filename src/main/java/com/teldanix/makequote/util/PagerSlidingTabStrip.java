/*
 * Subclasses the com.astuetz tab strip without changes, so layouts can name it in the app's
 * package. Each constructor passes straight to the library's.
 */
package com.teldanix.makequote.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip, as the library's.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
