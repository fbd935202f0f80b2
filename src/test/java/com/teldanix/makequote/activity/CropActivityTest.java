/*
 * Tests the crop screen on the same 400x200 red and blue picture. setUp opens CropActivity on its
 * path, takes frame_crop's first child as the crop view, and waits until that view has a height,
 * since the drag points depend on it. drag sends a single down, move and up to the crop view. The
 * first test moves the frame's top-left corner and expects done to write crop.png in the cache dir
 * and finish with RESULT_OK. The second expects back to finish with RESULT_CANCELED.
 */
package com.teldanix.makequote.activity;

import static com.teldanix.makequote.TestUtil.idleUntil;
import static com.teldanix.makequote.TestUtil.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.teldanix.makequote.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    private CropActivity activity;
    private View cropView;

    @Before
    public void setUp() throws Exception {
        String path = AddTypoActivityTest.writePicture("picture.png", 400, 200).getPath();
        activity = Robolectric.buildActivity(CropActivity.class, new Intent().putExtra("path", path)).setup().get();
        cropView = ((ViewGroup) activity.findViewById(R.id.frame_crop)).getChildAt(0);
        idleUntil(() -> cropView.getHeight() > 0);
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        cropView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        cropView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        cropView.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void cornerDragThenDoneWritesTheCut() {
        // the 400x200 picture shows as 320x160 (scale 0.8), the frame starts 10% inside it
        float top = (cropView.getHeight() - 160) / 2f;
        // The corner starts at 10% of 320x160, at (32,16). Moving it by (64,32) view px is (80,40)
        // picture px at scale 0.8. The frame was picture (40,20) to (360,180), so it becomes
        // (120,60) to (360,180).
        drag(32, top + 16, 96, top + 48);
        tap(activity.findViewById(R.id.tv_done));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Bitmap cut = BitmapFactory.decodeFile(new File(activity.getCacheDir(), "crop.png").getPath());
        // That leaves 360 - 120 = 240 by 180 - 60 = 120.
        assertEquals(240, cut.getWidth());
        assertEquals(120, cut.getHeight());
        // Cut (0,0) is picture (120,60) in the red part, and (239,119) is (359,179) in the blue
        // quarter.
        assertEquals(AddTypoActivityTest.RED, cut.getPixel(0, 0));
        assertEquals(AddTypoActivityTest.BLUE, cut.getPixel(239, 119));
    }

    @Test
    public void backCancels() {
        tap(activity.findViewById(R.id.tv_back));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
