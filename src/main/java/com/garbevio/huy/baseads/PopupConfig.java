package com.garbevio.huy.baseads;

/**
 * Interstitial timing, in seconds.
 */
public class PopupConfig {
    /**
     * No interstitial until this long after the app starts.
     */
    public static final int TIME_START_SHOW_POPUP = 30;
    /**
     * Least time between two shown interstitials.
     */
    public static final int OFFSET_TIME_SHOW_POPUP = 60;
    /**
     * No interstitial for this long after one was clicked.
     */
    public static final int TIME_HIDENT_TO_CLICK_POPUP = 120;
}
