/*
 * Checks the app's start-up. The application object must be MyApplication. PickImageActivity, once
 * set up, must hold a two-page ViewPager, with FragmentOnline listed first and FragmentLocal
 * second in the support fragment manager, and its title must read "Online Gallery". The fragment
 * order is read from the manager's list after setup(), not from the adapter.
 */
package com.teldanix.makequote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.teldanix.makequote.activity.PickImageActivity;
import com.teldanix.makequote.fragment.FragmentLocal;
import com.teldanix.makequote.fragment.FragmentOnline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensWithItsTwoPages() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        PickImageActivity activity = Robolectric.buildActivity(PickImageActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The adapter's count fixes the number of pages at two.
        assertEquals(2, pager.getAdapter().getCount());
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof FragmentOnline);
        assertTrue(pages.get(1) instanceof FragmentLocal);
        assertEquals("Online Gallery", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
