package com.garbevio.huy.baseads.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbevio.huy.baseads.R;
import com.teldanix.makequote.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAdsHelperTest {
    @Test
    public void listsAppsInGridAndColumnAndGetReportsPackage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout grid = new FrameLayout(activity);
        FrameLayout column = new FrameLayout(activity);
        root.addView(grid);
        root.addView(column);
        activity.setContentView(root);
        List<AppModel> apps = Arrays.asList(new AppModel("One", "first", null, "pkg.one"),
                new AppModel("Two", "second", null, "pkg.two"));
        String[] got = new String[1];
        MyAdsHelper.loadRecyclerAdViewGrid(activity, grid, apps, (position, pkg) -> got[0] = "grid " + pkg);
        MyAdsHelper.loadRecyclerAdViewVertical(activity, column, apps, (position, pkg) -> got[0] = position + " " + pkg);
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
    }
}
