/*
 * Connects eleven view fields of AddTypoActivity to views in its layout and later releases them.
 * The constructor searches under a source view, by default the window's decor view, and assigns
 * each typed view to the matching activity field. unbind clears the same fields and the stored
 * target, so the binding stops referring to the activity. A second unbind call throws, because the
 * target is already null.
 */
package com.teldanix.makequote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.makequote.R;
import com.xiaopo.flying.sticker.StickerView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class AddTypoActivity_ViewBinding implements Unbinder {
  private AddTypoActivity target;

  @UiThread
  public AddTypoActivity_ViewBinding(AddTypoActivity target) {
    // The decor view is the search root, so the activity must already have set its content view or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTypoActivity_ViewBinding(AddTypoActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another class, makes the binding throw
    // an error that names the field in the quoted description.
    target.gpuImage = Utils.findRequiredViewAsType(source, R.id.gpu_photo, "field 'gpuImage'", GPUImageView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    // Field and id names differ in places: frameLayout is bound to frame_center, and
    // layout_setting_text to layout_text_setting.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_center, "field 'frameLayout'", FrameLayout.class);
    target.frameCapture = Utils.findRequiredViewAsType(source, R.id.frame_capture, "field 'frameCapture'", FrameLayout.class);
    target.sb_blur_image = Utils.findRequiredViewAsType(source, R.id.sb_blur_image, "field 'sb_blur_image'", SeekBar.class);
    target.layout_setting_text = Utils.findRequiredViewAsType(source, R.id.layout_text_setting, "field 'layout_setting_text'", FrameLayout.class);
    target.layout_blur = Utils.findRequiredViewAsType(source, R.id.layout_blur, "field 'layout_blur'", LinearLayout.class);
    target.layout_filter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layout_filter'", LinearLayout.class);
    target.rv_filter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rv_filter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTypoActivity target = this.target;
    // A null target marks a binding that is already released, so unbind clears the fields at most
    // once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gpuImage = null;
    target.ivPhoto = null;
    target.stickerView = null;
    target.rvMenu = null;
    target.frameLayout = null;
    target.frameCapture = null;
    target.sb_blur_image = null;
    target.layout_setting_text = null;
    target.layout_blur = null;
    target.layout_filter = null;
    target.rv_filter = null;
  }
}
