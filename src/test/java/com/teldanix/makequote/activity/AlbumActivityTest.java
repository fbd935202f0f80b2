/*
 * Tests the album screen, which lists the pictures in the app's album folder. setUp points
 * MyConfig's folder at this sandbox's storage, empties it, and writes three PNGs. Their widths (40
 * to 42) and times (a minute apart) identify each row. rows(n) opens the activity and runs the
 * main looper until n rows exist and the last row's size text is filled, since details arrive
 * after the rows. The tests then read row texts, tap the thumbnail and share views, drag rows
 * sideways to reveal actions and delete one, rebind a row by hand, and check the static sort on
 * its own.
 */
package com.teldanix.makequote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldanix.makequote.MyConfig;
import com.teldanix.makequote.R;
import com.teldanix.makequote.TestUtil;
import com.teldanix.makequote.adapter.AlbumAdapter;
import com.teldanix.makequote.model.ImageModern;
import com.teldanix.makequote.util.FileUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxui.view.dialog.RxDialogScaleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

/** A tall screen: Robolectric's text lines are taller than a device's, so three rows fit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class AlbumActivityTest {
    /**
     * A fixed base time, so the expected date text can be formatted from the same value.
     */
    private static final long T0 = 1500000000000L;
    private File dir;
    private AlbumActivity activity;

    /** IMG_0..2.png, 40..42 px wide, one minute apart (IMG_2 newest). */
    @Before
    public void setUp() throws Exception {
        // MyConfig keeps the storage of the sandbox's first test: point it at this test's.
        MyConfig.APP_DIRECTORY = new File(Environment.getExternalStorageDirectory(), "DCIM/TEXT2PHOTO");
        dir = new File(FileUtil.getMyAlbumDir());
        // Clears pictures that earlier tests left in the shared storage.
        for (File f : dir.listFiles()) f.delete();
        for (int i = 0; i < 3; i++) {
            File f = new File(dir, "IMG_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // IMG_i gets T0 plus i minutes, so IMG_2 is newest and expected first.
            f.setLastModified(T0 + i * 60000L);
        }
    }

    private RecyclerView rows(int n) {
        activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_album);
        // The last row's width and height text is filled later than the row itself, so the wait
        // includes it.
        TestUtil.idleUntil(() -> rv.getChildCount() == n && text(rv.getChildAt(n - 1), R.id.tv_wh).length() > 0);
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void drag(View v, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // Four moves in equal quarter steps, 10 ms apart, then UP at the end point, so the swipe
        // layout sees a real drag.
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void albumShowsNewestFirstZoomsAndShares() {
        RecyclerView rv = rows(3);
        View row = rv.getChildAt(0);
        assertEquals("Name : IMG_2.png", text(row, R.id.tv_title_status));
        assertEquals("Name : IMG_1.png", text(rv.getChildAt(1), R.id.tv_title_status));
        assertEquals("Name : IMG_0.png", text(rv.getChildAt(2), R.id.tv_title_status));
        // T0 + 120000 is IMG_2's time, formatted with the JVM's default time zone as the
        // expectation.
        assertEquals("Created : " + new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(T0 + 120000), text(row, R.id.tv_create_time));
        // The size is expected to be the file's real length, as Formatter writes it.
        assertEquals("Size : " + Formatter.formatFileSize(activity, new File(dir, "IMG_2.png").length()), text(row, R.id.tv_size));
        // 42 wide marks IMG_2.
        assertEquals("Width*Height : 42 * 30", text(row, R.id.tv_wh));
        assertEquals("Config : ARGB_8888", text(row, R.id.tv_config));

        TestUtil.tap(row.findViewById(R.id.iv_thumbnail));
        // A thumbnail tap is expected to open the zoom dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RxDialogScaleView);

        TestUtil.tap(row.findViewById(R.id.rl_share));
        // Sharing is expected to start a chooser that wraps an ACTION_SEND whose stream points at
        // the row's file.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/IMG_2.png"));
    }

    @Test
    public void reusedRowShowsOnlyItsNewPicture() throws Exception {
        // two older pictures: four rows show, the oldest is below them and not loaded yet
        for (int i = 1; i <= 2; i++) {
            File f = new File(dir, "IMG_old" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // These are 39 and 38 wide and older than T0, so they sort after IMG_0: rows are
                // IMG_2, IMG_1, IMG_0, IMG_old1, IMG_old2.
                Bitmap.createBitmap(40 - i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            f.setLastModified(T0 - i * 60000L);
        }
        RecyclerView rv = rows(4);
        BaseViewHolder first = (BaseViewHolder) rv.getChildViewHolder(rv.getChildAt(0));
        AlbumAdapter adapter = (AlbumAdapter) rv.getAdapter();
        // Binds the first holder to position 4 (38 wide) and at once to position 1 (41 wide), so
        // both loads are under way together.
        adapter.onBindViewHolder(first, 4);
        adapter.onBindViewHolder(first, 1);
        // Runs the looper for a fixed two seconds rather than until a condition, so a late result
        // from the first bind would land within the wait and be seen.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Only the last bind's picture, IMG_1 at 41 wide, may show.
        assertEquals("Width*Height : 41 * 30", text(first.itemView, R.id.tv_wh));
    }

    @Test
    public void swipeRevealsActionsAndDeleteRemovesFileAndRow() {
        RecyclerView rv = rows(3);
        ViewGroup swipe = rv.getChildAt(0).findViewById(R.id.swipe_layout);
        View actions = swipe.getChildAt(0);
        View main = swipe.getChildAt(1);
        float y = swipe.getHeight() / 2f;
        float right = swipe.getWidth() - 10;
        // A 300 px leftward drag from 10 px inside the right edge must move the front child left
        // by exactly the width of the actions behind it.
        drag(rv, right, right - 300, y);
        assertEquals(-actions.getWidth(), main.getLeft());
        // Dragging back closes the row.
        drag(rv, right - 300, right, y);
        assertEquals(0, main.getLeft());
        // Reopened, because the delete button lies in the revealed actions.
        drag(rv, right, right - 300, y);

        TestUtil.tap(swipe.findViewById(R.id.rl_delete));
        // Waits until the list shrinks, since the removal completes on the looper.
        TestUtil.idleUntil(() -> rv.getChildCount() == 2);
        assertFalse(new File(dir, "IMG_2.png").exists());
        assertEquals("Name : IMG_1.png", text(rv.getChildAt(0), R.id.tv_title_status));
    }

    @Test
    public void missingFolderHidesList() {
        for (File f : dir.listFiles()) f.delete();
        // With the folder itself gone, the list is expected to end hidden.
        dir.delete();
        activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        View rv = activity.findViewById(R.id.rv_album);
        TestUtil.idleUntil(() -> rv.getVisibility() == View.GONE);
    }

    @Test
    public void sortPutsNewestFirstAndKeepsEqualTimesInOrder() {
        ArrayList<ImageModern> list = new ArrayList<>();
        // Ids 0 to 3 with times 1, 2, 2, 3. Newest first gives 3, then the two equal times in
        // their first order, 1 and 2, then 0: a stable descending sort.
        long[] times = {1, 2, 2, 3};
        for (int i = 0; i < times.length; i++) {
            list.add(new ImageModern().setId(i).setCreateTime(times[i]));
        }
        AlbumActivity.sort(list);
        int[] ids = new int[4];
        for (int i = 0; i < 4; i++) ids[i] = list.get(i).getId();
        assertEquals("[3, 1, 2, 0]", Arrays.toString(ids));
    }
}
