/*
 * Callbacks reporting whether a banner ad loaded or failed to load.
 */
package com.garbevio.huy.baseads;

public interface BannerListener {

    void onAdLoaded();

    void onAdLoadFailed();
}
