// Stand-in for AdListener of Google's ads SDK (com.google.android.gms.ads), which no registry here
// serves: the callbacks of an ad's life, each doing nothing unless overridden, as in the SDK.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
