/*
 * MyAdsHelper fills two frames of one activity with the same two apps, one as a grid and one as a
 * column. The test checks the rows' text and that a tap on a column row's get view reports its
 * position and package. It also checks that a row rebound to the app with a null icon path loses
 * the earlier icon.
 */
package com.garbevio.huy.baseads.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbevio.huy.baseads.R;
import com.teldanix.makequote.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAdsHelperTest {
    @Test
    public void listsAppsInGridAndColumnAndGetReportsPackage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout grid = new FrameLayout(activity);
        FrameLayout column = new FrameLayout(activity);
        root.addView(grid);
        root.addView(column);
        activity.setContentView(root);
        // A real 20 by 20 PNG on disk gives the first app an icon path that loads; the second app
        // has none.
        File icon = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<AppModel> apps = Arrays.asList(new AppModel("One", "first", icon.getPath(), "pkg.one"),
                new AppModel("Two", "second", null, "pkg.two"));
        // A one-slot array lets the lambdas record the last callback, as a lambda may capture only
        // effectively final locals.
        String[] got = new String[1];
        MyAdsHelper.loadRecyclerAdViewGrid(activity, grid, apps, (position, pkg) -> got[0] = "grid " + pkg);
        // Only this listener puts the position before the package, which is the form the tap check
        // expects.
        MyAdsHelper.loadRecyclerAdViewVertical(activity, column, apps, (position, pkg) -> got[0] = position + " " + pkg);
        // Running the main looper's pending work lets both lists lay out, so the child counts
        // below see two rows each.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView gridList = grid.findViewById(R.id.recycler_view_list);
        RecyclerView columnList = column.findViewById(R.id.recycler_view_list);
        assertTrue(gridList.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(2, gridList.getChildCount());
        assertEquals(2, columnList.getChildCount());
        assertEquals("Two", ((TextView) columnList.getChildAt(1).findViewById(R.id.tv_app_name)).getText());
        assertEquals("second", ((TextView) gridList.getChildAt(1).findViewById(R.id.tv_app_des)).getText());

        TestUtil.tap(columnList.getChildAt(1).findViewById(R.id.tv_get));
        assertEquals("1 pkg.two", got[0]);

        // the first row reused for the app without an icon keeps no icon of the first app
        ImageView firstIcon = gridList.getChildAt(0).findViewById(R.id.iv_icon);
        // Polling until the first row shows the icon means the rebind starts from a loaded image.
        TestUtil.idleUntil(() -> firstIcon.getDrawable() != null);
        RecyclerView.ViewHolder first = gridList.getChildViewHolder(gridList.getChildAt(0));
        ((AppstoreAdapter) gridList.getAdapter()).onBindViewHolder((AppstoreAdapter.SingleItemRowHolder) first, 1);
        TestUtil.idleUntil(() -> firstIcon.getDrawable() == null);
    }
}
