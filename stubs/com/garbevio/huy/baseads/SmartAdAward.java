// Stand-in for the rewarded-video helper of the ads module, which would show a rewarded ad from
// Google's or Facebook's network; neither is here, so no ad is ever watched: the listener is told
// it failed.
package com.garbevio.huy.baseads;

import android.content.Context;
import android.util.Log;

public class SmartAdAward {
    /**
     * Asks for a rewarded ad of adOrder's network (0 either, 1 Google, 2 Facebook) and tells the
     * listener how it went: with no ad network, onSmartAdAwardFail.
     */
    public static void showAdWidthCallback(Context context, int adOrder, String admobId, String fanId,
                                           OnSmartAdAwardListener listener) {
        Log.i("SmartAdAward", "no rewarded ad for " + admobId + " / " + fanId);
        listener.onSmartAdAwardFail(adOrder);
    }

    public interface OnSmartAdAwardListener {
        void onSmartAdAwardDone(int adType, boolean isAwardShown, boolean isAwardClicked);

        void onSmartAdAwardFail(int adType);
    }
}
