/*
 * Shows packages of online images, each cell using the first image of its package as a thumbnail
 * and the package name as a title. The package at the stored position gets an accent title and the
 * others white; setPosition repaints every cell. Tapping a thumbnail passes the package and its
 * current position to the listener from setOnPackageOnlineClick.
 */
package com.teldanix.makequote.adapter;

import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldanix.makequote.R;
import com.teldanix.makequote.model.PackageImage;
import com.garbevio.huy.utils.UtilTouch;

import java.util.List;

public class PackageImageOnlineAdapter extends BaseQuickAdapter<PackageImage, BaseViewHolder> {
    private static final String TAG = "ImageGridAdapter";
    private OnPackageOnlineClick listener;
    LayoutInflater inflater;
    /**
     * Starts at 0, so the first package is highlighted until setPosition is called.
     */
    private int pos;

    public void setPosition(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    public void setOnPackageOnlineClick(OnPackageOnlineClick listener) {
        this.listener = listener;
    }

    public interface OnPackageOnlineClick {
        void onPackageClick(PackageImage packageImage, int position);
    }

    public PackageImageOnlineAdapter(List<PackageImage> data) {
        super(R.layout.item_image, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PackageImage item) {
        if (pos == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.tv_title_status, mContext.getResources().getColor(R.color.colorAccent));
        } else {
            helper.setTextColor(R.id.tv_title_status, mContext.getResources().getColor(R.color.white));
        }
        UtilTouch.getInstance().setOnCustomTouchViewAlphaNotOther(helper.getView(R.id.iv_thumbnail), (v, event) -> {
            if (listener != null) {
                // The position is read at tap time, so it matches the list as it is then.
                listener.onPackageClick(item, helper.getAdapterPosition());
            }
        });
        // The first file's URL is the thumbnail, so each package needs at least one file; Glide
        // requests 500 by 500 pixels and caches on disk.
        Glide.with(mContext).load(item.getFileModelList().get(0).getUrl())
                .apply(new RequestOptions().override(500, 500).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(((ImageView) helper.getView(R.id.iv_thumbnail)));
        // Only the encoded space sequence is replaced; other percent escapes in the name are shown
        // as they are.
        helper.setText(R.id.tv_title_status, item.getName().replace("%20", " "));

    }
}
