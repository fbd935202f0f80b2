package com.garbevio.huy.baseads;

/**
 * Told when a native ad could not be loaded, so the caller can try another network.
 */
public interface OnAdsLoaderListener {
    void onLoadAdFailed(int errorCode);
}
