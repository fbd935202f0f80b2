/*
 * Robolectric tests of StickerView touch handling and corner icons, and of how TextSticker draws.
 * setUp lays out a 1000x1000 view and records every listener callback by name in calls, so each
 * test can assert the exact order of events. Gestures go through swipe, which sends down, move and
 * up on a clock that jumps one second per gesture, so two gestures in a row never form a double
 * tap unless a test winds the clock back. The drawing test uses native graphics and counts pixels
 * of a given colour in rendered bitmaps.
 */
package com.xiaopo.flying.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    private final List<String> calls = new ArrayList<>();
    private StickerView view;
    /**
     * Event clock in ms; swipe moves it forward, and the double-tap step moves it back.
     */
    private long time = 10000;

    @Before
    public void setUp() {
        // With no window, nothing lays the view out, so it is sized by hand; a 200x100 box added
        // with position 1 is then expected with its centre at (500, 500).
        view = layOut(new StickerView(RuntimeEnvironment.getApplication(), null), 1000, 1000);
        view.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(Sticker s) { calls.add("added"); }
            public void onStickerClicked(Sticker s) { calls.add("clicked"); }
            public void onStickerDeleted(Sticker s) { calls.add("deleted"); }
            public void onStickerDragFinished(Sticker s) { calls.add("dragged"); }
            public void onStickerTouchedDown(Sticker s) { calls.add("down"); }
            public void onStickerZoomFinished(Sticker s) { calls.add("zoomed"); }
            public void onStickerFlipped(Sticker s) { calls.add("flipped"); }
            public void onStickerDoubleTapped(Sticker s) { calls.add("double"); }
            public void onTouchOutsideSticker() { calls.add("outside"); }
        });
    }

    private static StickerView layOut(StickerView v, int w, int h) {
        // EXACTLY specs fix the measured size at w by h, whatever the content.
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
        return v;
    }

    /** A finger pressed at (x1, y1), moved to and lifted at (x2, y2), 1 s after the last one. */
    private void swipe(float x1, float y1, float x2, float y2) {
        // Each gesture starts 1000 ms after the previous one.
        time += 1000;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // Move and up share the down time, so all three belong to one gesture; a swipe with equal
        // ends acts as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * A 200x100 sticker: setSize gives the GradientDrawable its intrinsic size.
     */
    private static DrawableSticker box() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(200, 100);
        return new DrawableSticker(drawable);
    }

    private static PointF center(Sticker s) {
        PointF p = new PointF();
        // The centre after the sticker's matrix is applied, in view coordinates.
        s.getMappedCenterPoint(p);
        return p;
    }

    @Test
    public void tapSelectsDragMovesDoubleTapAndTouchOutside() {
        Sticker sticker = box();
        view.addSticker(sticker, 1);
        // With the constraint on, a drag cannot carry the centre outside the view.
        view.setConstrained(true);
        swipe(500, 500, 500, 500);
        assertSame(sticker, view.getCurrentSticker());
        // A drag by (100, 150) moves the centre from (500, 500) to (600, 650).
        swipe(500, 500, 600, 650);
        assertEquals(600, center(sticker).x, 0.5f);
        assertEquals(650, center(sticker).y, 0.5f);
        // Constrained: the centre stops at the view's edge.
        swipe(600, 650, 1900, 700);
        // An unconstrained drag of 1300 to the right would put x at 1900; it is held at the view
        // width, 1000.
        assertEquals(1000, center(sticker).x, 0.5f);
        // Two taps 200 ms apart (down to down) make a double tap.
        swipe(990, 700, 990, 700);
        // swipe adds 1000 ms, so the next down lands 1000 - 800 = 200 ms after this one.
        time -= 800;
        swipe(990, 700, 990, 700);
        // A tap at (50, 50), far from the sticker, clears the selection and reports outside.
        swipe(50, 50, 50, 50);
        assertNull(view.getCurrentSticker());
        // Every gesture that starts on the sticker reports down first; a tap then reports clicked,
        // a drag reports dragged, and the second tap of a double tap reports double instead of
        // clicked.
        assertEquals(Arrays.asList("added", "down", "clicked", "down", "dragged", "down", "dragged",
                "down", "clicked", "down", "double", "outside"), calls);
    }

    @Test
    public void cornerIconsZoomRotateAndDelete() {
        // The tests rely on the position number setting the corner: 0 at left-top, 2 at
        // left-bottom and 3 at right-bottom, where the swipes below start.
        BitmapStickerIcon delete = new BitmapStickerIcon(new GradientDrawable(), 0);
        delete.setIconEvent(new StickerIconEvent() {
            public void onActionDown(StickerView v, MotionEvent e) { }
            public void onActionMove(StickerView v, MotionEvent e) { }
            // The delete icon acts on release only.
            public void onActionUp(StickerView v, MotionEvent e) { v.removeCurrentSticker(); }
        });
        BitmapStickerIcon zoom = new BitmapStickerIcon(new GradientDrawable(), 3);
        zoom.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon rotate = new BitmapStickerIcon(new GradientDrawable(), 2);
        rotate.setIconEvent(new RotateIconEvent());
        view.setIcons(Arrays.asList(delete, zoom, rotate));
        Sticker sticker = box();
        view.addSticker(sticker, 1);
        // Border and icons are shown, so the corner touches below hit icons rather than the
        // sticker.
        view.setShowBorderAndIcon();
        float[] p = new float[8];

        // Right-bottom (600, 550) is 111.8 from the centre; at (700, 600) it is twice as far.
        swipe(600, 550, 700, 600);
        // Zooming by 2 about the centre turns the 200x100 box into 400x200, so the left-top corner
        // moves from (400, 450) to (300, 400).
        sticker.getMappedBoundPoints(p);
        assertEquals(300, p[0], 0.5f);
        assertEquals(400, p[1], 0.5f);
        // Left-bottom (300, 600) turned 90 degrees clockwise about (500, 500) is (400, 300).
        swipe(300, 600, 400, 300);
        // p[4] and p[5] hold the left-bottom corner, the one dragged by the rotate icon.
        sticker.getMappedBoundPoints(p);
        assertEquals(400, p[4], 0.5f);
        assertEquals(300, p[5], 0.5f);

        // Hidden icons don't answer: a touch just inside the corner lands on the sticker itself.
        PointF c = center(sticker);
        // After the turn, the left-top corner is at (600, 300), so with the centre at (500, 500)
        // the point is 600 - 5 = 595, 300 + 10 = 310.
        float x = p[0] + (c.x - p[0]) * 0.05f;
        float y = p[1] + (c.y - p[1]) * 0.05f;
        // With the box and icons hidden, this tap lands on the sticker and reports down and
        // clicked.
        view.clearAllStickerBox();
        swipe(x, y, x, y);
        // Shown again, the same tap hits the delete icon, which removes the sticker and leaves no
        // current sticker.
        view.setShowBorderAndIcon();
        swipe(x, y, x, y);
        assertNull(view.getCurrentSticker());
        // Icon gestures report no down: the zoom ends with zoomed, the rotation reports nothing,
        // and the delete reports deleted; only the tap with icons hidden gives down and clicked.
        assertEquals(Arrays.asList("added", "zoomed", "down", "clicked", "deleted"), calls);
    }

    /** Pixels of that colour at any opacity (antialiased text and blurred shadow). */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                // A pixel counts when it is not 0 and its RGB matches, whatever its alpha, so
                // 0x80FFFFFF counts as white.
                n += p != 0 && (p & 0xffffff) == (color & 0xffffff) ? 1 : 0;
            }
        }
        return n;
    }

    private Bitmap capture() {
        // 300x150, the size the drawing test lays the view out to.
        Bitmap bitmap = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textStickerDrawsTextShadowAndBackground() {
        // Shrinks the view to 300x150 so each capture covers all of it.
        layOut(view, 300, 150);
        Bitmap transparent = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        // A fully transparent 300x150 drawable gives the sticker its bounds, so any painted pixel
        // comes from the text, its shadow or its background.
        TextSticker sticker = new TextSticker(view.getContext(), new BitmapDrawable(view.getResources(), transparent));
        sticker.setText("a quote long enough to need many lines at the largest size of text");
        view.addSticker(sticker, 1);
        // Unfitted, the lines run past the top edge; resizeText brings them inside the padding.
        assertTrue(count(Bitmap.createBitmap(capture(), 0, 0, 300, 5), Color.WHITE) > 0);
        sticker.resizeText();
        Bitmap plain = capture();
        // After fitting, the top 5 rows hold no white, while over 50 white pixels remain
        // elsewhere, so the text shrank rather than vanished.
        assertEquals(0, count(Bitmap.createBitmap(plain, 0, 0, 300, 5), Color.WHITE));
        assertTrue(count(plain, Color.WHITE) > 50);

        sticker.setShadowColor(Color.BLUE);
        sticker.setShadowX(4);
        sticker.setShadowY(4);
        sticker.setShadowRadius(1);
        // plain was captured before the shadow setters took effect, so only a fresh capture may
        // show blue.
        assertEquals(0, count(plain, Color.BLUE));
        // A shadow offset by (4, 4) with radius 1 puts blue pixels next to the white text.
        assertTrue(count(capture(), Color.BLUE) > 20);

        sticker.setBgColor(Color.RED);
        // setBgAlpha(1) must give a fully opaque background, as the exact red at (1, 1) requires.
        sticker.setBgAlpha(1);
        assertEquals(Color.RED, capture().getPixel(1, 1));
        // The rounded corner leaves the corner clear; the border takes the text colour.
        sticker.setStrokeCorner(40);
        sticker.setBorderRound(true);
        // With a 10-wide border, (150, 2) on the top edge falls on the border, while (150, 10)
        // lies past it on the red fill.
        sticker.setStrokeWidth(10);
        Bitmap styled = capture();
        assertEquals(0, styled.getPixel(1, 1));
        assertEquals(Color.WHITE, styled.getPixel(150, 2));
        assertEquals(Color.RED, styled.getPixel(150, 10));
    }
}
