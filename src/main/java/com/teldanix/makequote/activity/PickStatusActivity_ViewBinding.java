/*
 * Binds PickStatusActivity's two lists, rvPack to rv_status_pack and rvItem to rv_status_item,
 * searching the decor view unless another root is given. Each lookup must find a RecyclerView, or
 * the binding fails.
 */
package com.teldanix.makequote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.makequote.R;

public class PickStatusActivity_ViewBinding implements Unbinder {
  private PickStatusActivity target;

  @UiThread
  public PickStatusActivity_ViewBinding(PickStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickStatusActivity_ViewBinding(PickStatusActivity target, View source) {
    this.target = target;

    target.rvPack = Utils.findRequiredViewAsType(source, R.id.rv_status_pack, "field 'rvPack'", RecyclerView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_status_item, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickStatusActivity target = this.target;
    // unbind clears both fields and the target. A second call throws, because the target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPack = null;
    target.rvItem = null;
  }
}
