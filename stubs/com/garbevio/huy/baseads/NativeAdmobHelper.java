// Stand-in for the helper of the ads module that would load Google's native ads into a layout;
// there is no ad network here, so no ad ever loads and the listener is told so.
package com.garbevio.huy.baseads;

import android.app.Activity;
import android.widget.FrameLayout;

public class NativeAdmobHelper {
    /** Google's error code for a request that no ad filled. */
    private static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Would fill layout with an app-install ad (large or small form); none comes, the layout is
     * left as it is and the listener, if any, gets onLoadAdFailed.
     */
    public static void loadAppInstallAd(Activity activity, FrameLayout layout, boolean isLarge,
                                        OnAdsLoaderListener listener) {
        if (listener != null) {
            listener.onLoadAdFailed(ERROR_CODE_NO_FILL);
        }
    }

    /** As loadAppInstallAd, for a content ad. */
    public static void loadContentAd(Activity activity, FrameLayout layout, OnAdsLoaderListener listener) {
        if (listener != null) {
            listener.onLoadAdFailed(ERROR_CODE_NO_FILL);
        }
    }
}
