/*
 * Binds and releases FragmentOnline's root layout, status view and two RecyclerViews for
 * ButterKnife. Each lookup is by id in the inflated view and fails if the view is missing or of
 * the wrong type, so the layout must hold all four ids.
 */
package com.teldanix.makequote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.makequote.R;
import com.teldanix.makequote.customview.statusview.ConnectionStatusView;

public class FragmentOnline_ViewBinding implements Unbinder {
  private FragmentOnline target;

  @UiThread
  public FragmentOnline_ViewBinding(FragmentOnline target, View source) {
    this.target = target;

    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", ConnectionStatusView.class);
    target.grid_package = Utils.findRequiredViewAsType(source, R.id.grid_package, "field 'grid_package'", RecyclerView.class);
    target.grid_image = Utils.findRequiredViewAsType(source, R.id.grid_image, "field 'grid_image'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOnline target = this.target;
    // Clearing target before the fields are nulled makes any second unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.statusView = null;
    target.grid_package = null;
    target.grid_image = null;
  }
}
