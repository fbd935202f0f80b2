/*
 * Checks under Robolectric that showInterstitial(1, false) stays false until each of three stored
 * millisecond timestamps is older than its PopupConfig gate in seconds. The true flag passes at
 * once. showPopup then hands its listener to the application's popup.
 */
package com.garbevio.huy.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.garbevio.huy.baseads.PopupConfig;
import com.garbevio.huy.baseads.PopupListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityCompatTest {
    public static class PlainActivity extends BaseActivityCompat {
    }

    @Test
    public void showInterstitialWaitsForEachTimeGate() {
        BaseActivityCompat activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        SharedPreferences.Editor editor = activity.baseApplication.editor;
        long now = System.currentTimeMillis();
        // Just started: only withOutCondition gets through.
        assertFalse(activity.showInterstitial(1, false));
        assertTrue(activity.showInterstitial(1, true));

        // The start time sits 1000 ms past its gate and the showed-popup time 5000 ms inside its
        // own, so that one gate alone still blocks the call.
        editor.putLong("update_time_start_app", now - PopupConfig.TIME_START_SHOW_POPUP * 1000L - 1000).apply();
        editor.putLong("update_time_showed_popup", now - PopupConfig.OFFSET_TIME_SHOW_POPUP * 1000L + 5000).apply();
        assertFalse(activity.showInterstitial(1, false));

        // The keys are opened one at a time, each moved from 5000 ms inside to 1000 ms past its
        // gate, so each assertion isolates a single gate.
        editor.putLong("update_time_showed_popup", now - PopupConfig.OFFSET_TIME_SHOW_POPUP * 1000L - 1000).apply();
        editor.putLong("update_time_clicked_popup", now - PopupConfig.TIME_HIDENT_TO_CLICK_POPUP * 1000L + 5000).apply();
        assertFalse(activity.showInterstitial(1, false));

        editor.putLong("update_time_clicked_popup", now - PopupConfig.TIME_HIDENT_TO_CLICK_POPUP * 1000L - 1000).apply();
        assertTrue(activity.showInterstitial(1, false));

        // the popup gets the listener, to tell it when it closes
        PopupListener listener = closed -> { };
        activity.showPopup(listener);
        assertSame(listener, activity.baseApplication.getPopup().getTempObject());
    }
}
