/*
 * Checks the touch handler that UtilTouch attaches to a view. A press shrinks the view and a
 * release restores it. The click callback fires only for a release inside the view's bounds, and
 * not while another registered view is held down. Each button() builds a 100x50 view whose
 * callback adds the view to the shared clicks list, so the final list shows which taps counted and
 * in what order.
 */
package com.garbevio.huy.utils;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.teldanix.makequote.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTouchTest {
    private final List<View> clicks = new ArrayList<>();

    private View button() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 50);
        UtilTouch.getInstance().setOnCustomTouchViewScaleNotOther(view, (v, event) -> clicks.add(v));
        return view;
    }

    @Test
    public void clickOnlyOnReleaseInsideAndNotWhileAnotherIsHeld() {
        View a = button();
        View b = button();
        // x=120 lies outside the 0..100 width, so this press and release is a release outside and
        // must add nothing.
        TestUtil.touch(a, 120, 20);
        assertEquals(0, clicks.size());

        long now = SystemClock.uptimeMillis();
        // ACTION_DOWN with no UP leaves a held; the expected scale of 0.9 is its pressed state.
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(0.9f, a.getScaleX(), 0.001f);
        // b is tapped while a is still held, so this tap is expected to be ignored.
        TestUtil.tap(b);
        assertEquals(0, clicks.size());
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(1f, a.getScaleX(), 0.001f);
        TestUtil.tap(b);
        // One click from a's release and one from b's second tap, in that order.
        assertEquals(List.of(a, b), clicks);
    }
}
