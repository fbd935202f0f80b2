/*
 * Shows a grid of remote images loaded by URL, each cell holding a thumbnail and a fixed Preview
 * label. Tapping the label sends the item to onView and tapping the thumbnail sends it to onUsed,
 * both on the listener set through setOnImageOnlineClick. With no listener set, taps do nothing.
 */
package com.teldanix.makequote.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldanix.makequote.R;
import com.teldanix.makequote.model.FileModel;
import com.garbevio.huy.utils.UtilTouch;

import java.util.List;

public class ImageOnlineAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {
    private static final String TAG = "ImageGridAdapter";
    private OnImageOnlineClick listener;

    public void setOnImageOnlineClick(OnImageOnlineClick listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two touch targets in a cell: onView for the label and onUsed for the
     * thumbnail.
     */
    public interface OnImageOnlineClick {
        void onUsed(FileModel model);

        void onView(FileModel model);

    }

    public ImageOnlineAdapter(List<FileModel> data) {
        super(R.layout.item_image, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, FileModel item) {
        // Touch handlers are attached again on each bind with the item now bound, so a recycled
        // cell reports its current item.
        UtilTouch.getInstance().setOnCustomTouchViewAlphaNotOther(helper.getView(R.id.tv_title_status), (v, event) -> {
                    if (listener != null) {
                        listener.onView(item);
                    }
                }
        );

        UtilTouch.getInstance().setOnCustomTouchViewAlphaNotOther(helper.getView(R.id.iv_thumbnail), (v, event) -> {
            if (listener != null) {
                listener.onUsed(item);
            }
        });
        // Glide requests a 300 by 300 pixel image and caches both the downloaded source and the
        // resized result on disk.
        Glide.with(mContext).load(item.getUrl())
                .apply(new RequestOptions().override(300, 300).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(((ImageView) helper.getView(R.id.iv_thumbnail)));
        helper.setText(R.id.tv_title_status, "Preview");

    }
}
