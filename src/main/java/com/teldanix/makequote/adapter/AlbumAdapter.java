/*
 * Binds each saved image file to a swipeable album row showing its thumbnail, decoded size and
 * bitmap config, name, creation time and file size, with delete, share and open actions. A
 * ViewBinderHelper keyed by the item id keeps each row's swipe state, and saveStates and
 * restoreStates carry that state through a Bundle, so the host must call them around recreation.
 * Unless the adapter is premium, rows at positions 1, 6, 11 and so on show a native ad that
 * loadNativeAds fills through a chain of fallbacks. Delete is handled here, while share and open
 * are passed to the IAlbum listener from setListener.
 */
package com.teldanix.makequote.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldanix.makequote.R;
import com.teldanix.makequote.customview.swipereveallayout.ViewBinderHelper;
import com.teldanix.makequote.model.ImageModern;
import com.teldanix.makequote.myinterface.IAlbum;
import com.teldanix.makequote.util.FileUtil;
import com.garbevio.huy.baseads.NativeAdmobHelper;
import com.garbevio.huy.baseads.NativeFanHelper;
import com.garbevio.huy.baseads.OnAdsLoaderListener;
import com.garbevio.huy.utils.UtilTouch;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;

public class AlbumAdapter extends BaseQuickAdapter<ImageModern, BaseViewHolder> {
    /**
     * Swipe open or closed state is stored per item id string, so a recycled row shows the state
     * of the item now bound to it, not of the one it showed before.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private IAlbum listener;
    /**
     * Fixed at construction; when true, every row hides its ad frame.
     */
    private boolean isPremium = false;
    private Activity activity;
    /**
     * Holds only the position of the row bound most recently and is overwritten on each bind.
     */
    private int id;

    public AlbumAdapter(List<ImageModern> data, Activity activity, boolean isPremium) {
        super(R.layout.item_album_2, data);
        this.activity = activity;
        this.isPremium = isPremium;
    }

    public void setListener(IAlbum listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ImageModern item) {
        binderHelper.bind(viewHolder.getView(R.id.swipe_layout),
                String.valueOf(item.getId()));
        // A row with no position gives -1, and -1 % 5 is -1, so that row hides its ad frame.
        id = viewHolder.getAdapterPosition();
        if (!isPremium) {
            // One row in five gets an ad. For example, position 6 gives 6 % 5 = 1 and loads an ad,
            // while position 5 gives 0 and hides the frame.
            if (id % 5 == 1) {
                loadNativeAds(activity, viewHolder.getView(R.id.frame_ads));
            } else {
                // The frame is hidden explicitly because a recycled view may still show the ad
                // from its earlier position.
                viewHolder.getView(R.id.frame_ads).setVisibility(View.GONE);
            }
        } else viewHolder.getView(R.id.frame_ads).setVisibility(View.GONE);
        // Loaded as a Bitmap into a custom target, so the decoded width, height and config can be
        // shown next to the thumbnail. The target is kept on the thumbnail, and a reused row's
        // earlier load is cancelled, so it cannot finish late over this image.
        View thumbnail = viewHolder.getView(R.id.iv_thumbnail);
        Glide.with(mContext).clear((Target<?>) thumbnail.getTag(R.id.iv_thumbnail));
        thumbnail.setTag(R.id.iv_thumbnail, Glide.with(mContext).asBitmap().load(Uri.fromFile(new
                File(item.getFilePath())))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().fitCenter())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap>
                            transition) {
                        // The bitmap and both text fields are set only once decoding finishes, so
                        // until then a reused row keeps its previous text for them.
                        viewHolder.setImageBitmap(R.id.iv_thumbnail, resource);
                        viewHolder.setText(R.id.tv_wh,
                                "Width*Height : " + resource.getWidth() + " * " + resource.getHeight());
                        viewHolder.setText(R.id.tv_config, "Config : " + resource.getConfig());
                    }
                }));
        viewHolder.setText(R.id.tv_title_status, "Name : " + item.getFileName());
        // Month-day-year with a 24-hour clock; a new formatter is made on each bind.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        viewHolder.setText(R.id.tv_create_time, "Created : " + sdf.format(item.getCreateTime()));
        // The size is read from disk on each bind; File.length gives 0 for a missing file, so such
        // a row shows zero bytes.
        viewHolder.setText(R.id.tv_size, "Size : " + Formatter.formatFileSize(mContext, new
                File(item.getFilePath()).length()));
        UtilTouch.getInstance().setOnCustomTouchViewAlphaNotOther(viewHolder.getView(R.id.rl_delete), (v, event) -> {
            // The file is deleted first, then FileUtil.updateMedia is called with the same path.
            FileUtil.deleteFile(item.getFilePath());
            FileUtil.updateMedia(mContext, item.getFilePath());
            // The holder's position is read at touch time, because earlier deletions shift
            // positions after this row was bound.
            remove(viewHolder.getAdapterPosition());
            // Rebinding every row also moves the ad slots, since they depend on position and the
            // positions have shifted.
            notifyDataSetChanged();
        });
        UtilTouch.getInstance().setOnCustomTouchViewAlphaNotOther(viewHolder.getView(R.id.rl_share), (v, event) -> {
            // With no listener set, share taps are ignored; the same holds for thumbnail taps
            // below.
            if (listener != null) {
                listener.onShare(item);
            }
        });
        UtilTouch.getInstance().setOnCustomTouchViewAlphaNotOther(viewHolder.getView(R.id.iv_thumbnail), (v, event)
                -> {
            if (listener != null) {
                listener.onClickItem(item);
            }
        });
    }

    /**
     * Writes every row's swipe state into the Bundle so restoreStates can bring it back after
     * recreation.
     */
    public void saveStates(Bundle outState) {
        binderHelper.saveStates(outState);

    }

    public void restoreStates(Bundle inState) {
        binderHelper.restoreStates(inState);
    }

    /**
     * Fills the frame with a native ad using one of two fallback orders, picked at random. Each
     * failure listener starts the next helper on the same layout. A new request is made each time
     * an ad row is bound.
     */
    private void loadNativeAds(Activity activity, FrameLayout layout) {
        // Each order has an even chance: the first tries NativeFanHelper, then app install, then
        // content; the second tries app install, then content, then NativeFanHelper.
        if (new Random().nextBoolean()) {
            NativeFanHelper.loadNative(activity, layout, new OnAdsLoaderListener() {
                @Override
                public void onLoadAdFailed(int errorCode) {
                    NativeAdmobHelper.loadAppInstallAd(activity, layout, true, new OnAdsLoaderListener() {
                        @Override
                        public void onLoadAdFailed(int errorCode) {
                            // The null listener ends this chain, so a failure here gets no further
                            // attempt.
                            NativeAdmobHelper.loadContentAd(activity, layout, null);
                        }
                    });
                }
            });
        } else {
            NativeAdmobHelper.loadAppInstallAd(activity, layout, true, new OnAdsLoaderListener() {
                @Override
                public void onLoadAdFailed(int errorCode) {
                    NativeAdmobHelper.loadContentAd(activity, layout, new OnAdsLoaderListener() {
                        @Override
                        public void onLoadAdFailed(int errorCode) {
                            NativeFanHelper.loadNative(activity, layout, new OnAdsLoaderListener() {
                                // Last fallback of the second order; a failure here is ignored and
                                // the frame is left as the helper set it.
                                @Override
                                public void onLoadAdFailed(int errorCode) {

                                }
                            });
                        }
                    });
                }
            });
        }
    }

}
