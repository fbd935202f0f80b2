/*
 * Looks up the fragment's three annotated views in the inflated layout, assigns them to its
 * fields, and sets them back to null on unbind.
 */
package com.teldanix.makequote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.makequote.R;
import com.teldanix.makequote.customview.statusview.ConnectionStatusView;

public class StickerDownloadFragment_ViewBinding implements Unbinder {
  private StickerDownloadFragment target;

  @UiThread
  public StickerDownloadFragment_ViewBinding(StickerDownloadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in the message.
    target.recycler_package = Utils.findRequiredViewAsType(source, R.id.recycler_package, "field 'recycler_package'", RecyclerView.class);
    target.recycler_sticker = Utils.findRequiredViewAsType(source, R.id.recycler_sticker, "field 'recycler_sticker'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", ConnectionStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerDownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running again.
    this.target = null;

    target.recycler_package = null;
    target.recycler_sticker = null;
    target.statusView = null;
  }
}
