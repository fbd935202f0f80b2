/*
 * Butter Knife binding that looks up PickImageActivity's back icon, title, tab strip and pager by
 * id and assigns them to its fields. On unbind it drops the activity reference and nulls those
 * fields.
 */
package com.teldanix.makequote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.makequote.R;
import com.teldanix.makequote.util.PagerSlidingTabStrip;

public class PickImageActivity_ViewBinding implements Unbinder {
  private PickImageActivity target;

  @UiThread
  public PickImageActivity_ViewBinding(PickImageActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickImageActivity_ViewBinding(PickImageActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in its message, if the id is absent or the view has
    // another type, so a layout change shows up at bind time.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickImageActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.pagerSlidingTabStrip = null;
    target.viewPager = null;
  }
}
