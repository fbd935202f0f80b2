/*
 * Binds and releases FragmentLocal's two RecyclerView fields for ButterKnife. The constructor
 * looks each view up by id in the inflated layout and fails if one is missing or of another type.
 * unbind clears its target before nulling the fields, so a second unbind throws.
 */
package com.teldanix.makequote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.makequote.R;

public class FragmentLocal_ViewBinding implements Unbinder {
  private FragmentLocal target;

  @UiThread
  public FragmentLocal_ViewBinding(FragmentLocal target, View source) {
    this.target = target;

    target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rvAlbum, "field 'rvAlbum'", RecyclerView.class);
    target.rvAlbumImages = Utils.findRequiredViewAsType(source, R.id.rvImageAlbum, "field 'rvAlbumImages'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLocal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAlbum = null;
    target.rvAlbumImages = null;
  }
}
