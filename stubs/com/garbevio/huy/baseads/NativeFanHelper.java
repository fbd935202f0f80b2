// Stand-in for the helper of the ads module that would load Facebook's native ads into a layout;
// there is no ad network here, so no ad ever loads and the listener is told so.
package com.garbevio.huy.baseads;

import android.app.Activity;
import android.widget.FrameLayout;

public class NativeFanHelper {
    /** Facebook's error code for a request that no ad filled. */
    private static final int NO_FILL_ERROR_CODE = 1001;

    /** Would fill layout with a native ad; none comes, the layout is left as it is. */
    public static void loadNative(Activity activity, FrameLayout layout, OnAdsLoaderListener listener) {
        if (listener != null) {
            listener.onLoadAdFailed(NO_FILL_ERROR_CODE);
        }
    }
}
