// Stand-in for the interstitial helper of the ads module, which would show a full-screen ad from
// Google's or Facebook's network; neither is here, so it never has an ad and says so.
package com.garbevio.huy.baseads;

import android.app.Activity;
import android.util.Log;

public class SmartAdInterstitial {

    /**
     * Asks for an interstitial of adOrder's network (0 either, 1 Google, 2 Facebook). With no ad
     * network there is none, and, when notify is true, the activity is told through
     * onSmartAdInterstitialFail if it is an OnSmartAdInterstitialListener.
     */
    public static void showAd(Activity activity, int adOrder, String admobId, String fanId, boolean notify) {
        Log.i("SmartAdInterstitial", "no interstitial for " + admobId + " / " + fanId);
        if (notify && activity instanceof OnSmartAdInterstitialListener) {
            ((OnSmartAdInterstitialListener) activity).onSmartAdInterstitialFail(adOrder);
        }
    }

    public interface OnSmartAdInterstitialListener {
        void onSmartAdInterstitialDone(int adType);

        void onSmartAdInterstitialFail(int adType);

        void onSmartAdInterstitialClose(int adType);
    }
}
