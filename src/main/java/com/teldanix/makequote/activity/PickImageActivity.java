/*
 * Hosts a tabbed pager under a title bar and passes a chosen image path on to AddTypoActivity.
 * onCreate binds the views, and findViewsById then creates the pager adapter and wires the page
 * listener and the back button. Only after that does setPagerAdapter attach the adapter and link
 * the tab strip to the pager. Selecting page 1 shows the default title, and selecting any other
 * page brings back the title saved when page 1 was entered.
 */
package com.teldanix.makequote.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanix.makequote.R;
import com.teldanix.makequote.adapter.PagerAdapter;
import com.teldanix.makequote.util.PagerSlidingTabStrip;
import com.garbevio.huy.base.BaseActivityCompat;
import com.garbevio.huy.baseads.PopupListener;
import com.garbevio.huy.utils.UtilTouch;

public class PickImageActivity extends BaseActivityCompat {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tabs)
    PagerSlidingTabStrip pagerSlidingTabStrip;

    @BindView(R.id.pager)
    ViewPager viewPager;

    PagerAdapter pagerAdapter;

    /**
     * Holds the title remembered on entering page 1. It is null until then, which makes
     * setTitleToolBar show the default text.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bgonline);
        ButterKnife.bind(this);
        findViewsById();
        setPagerAdapter();
    }

    private void findViewsById() {
        tvTitle.setText("Online Gallery");
        pagerAdapter = new PagerAdapter(this, getSupportFragmentManager());
        pagerSlidingTabStrip.setTypeface(Typeface.DEFAULT, 4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: with title X on page 0, selecting page 1 stores X and shows the
                // default. Selecting page 0 again shows X. Selecting page 0 before ever visiting
                // page 1 shows the default, because title is still null.
                if (position == 1) {
                    title = tvTitle.getText().toString();
                    setTitleToolBar(null);
                } else setTitleToolBar(title);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        UtilTouch.getInstance().setOnCustomTouchViewScaleNotOther(ivBack, new UtilTouch.OnCustomClickListener() {
            @Override
            public void OnCustomClick(View v, MotionEvent event) {
                PickImageActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Shows the base activity's popup first. AddTypoActivity starts, with the image path under the
     * "path" extra, only when that popup reports close.
     */
    public void gotoAddText(String pathImage) {
        showPopup(new PopupListener() {
            @Override
            public void onClose(PopupListener obj) {
                Intent intent = new Intent(PickImageActivity.this, AddTypoActivity.class);
                intent.putExtra("path", pathImage);
                startActivity(intent);
            }
        });
    }

    private void setPagerAdapter() {
        viewPager.setAdapter(pagerAdapter);
        // The tab strip is linked after the adapter is set, so it reads the pager's pages from an
        // attached adapter.
        pagerSlidingTabStrip.setViewPager(viewPager);
    }

    public void setTitleToolBar(String text) {
        if (text != null) tvTitle.setText(text);
        else tvTitle.setText("Online Gallery");
    }
}
