/*
 * Supplies the two pages of a tab pager and their titles. Position 0 builds FragmentOnline and any
 * other position builds FragmentLocal; the title resource is picked the same way, and getCount
 * fixes the number of pages at two.
 */
package com.teldanix.makequote.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.teldanix.makequote.R;
import com.teldanix.makequote.fragment.FragmentLocal;
import com.teldanix.makequote.fragment.FragmentOnline;

/**
 * Page 0 is the online gallery, page 1 the phone's pictures.
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private Context mContext;

    public PagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet, so a
        // new instance here is not made on every swipe.
        return position == 0 ? new FragmentOnline() : new FragmentLocal();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(position == 0 ? R.string.tab_online : R.string.tab_local);
    }
}
