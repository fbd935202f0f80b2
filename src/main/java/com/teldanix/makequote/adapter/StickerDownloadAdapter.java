/*
 * Binds each sticker package to a row showing its first file's image, a free label and a download
 * marker, and reports taps to a listener. The caller supplies the list and listener in the
 * constructor. Each bind reads the package at that position and picks which markers show from its
 * free and downloaded flags. It then loads the image with Glide and attaches a UtilTouch handler
 * that passes the row's position and package on to the listener.
 */
package com.teldanix.makequote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teldanix.makequote.R;
import com.teldanix.makequote.model.PackageImage;
import com.garbevio.huy.utils.UtilTouch;

import java.util.ArrayList;
import java.util.List;

public class StickerDownloadAdapter extends RecyclerView.Adapter<StickerDownloadAdapter.MyView> {
    List<PackageImage> dataList = new ArrayList<>();
    private Context context;
    private OnClickItemSticker listener;

    /**
     * Only swaps the reference; rows change once the caller notifies the adapter. getItemCount
     * reads this list, so it must not be null.
     */
    public void setDataList(List<PackageImage> dataList) {
        this.dataList = dataList;
    }

    public StickerDownloadAdapter(Context context, List<PackageImage> dataList, OnClickItemSticker listener) {
        this.dataList = dataList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker_download, parent, false);
        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        final PackageImage packageImage = dataList.get(position);

        // Downloaded wins over free: a package that is both ends with the free label hidden,
        // because the downloaded branch hides it again below.
        holder.tvFree.setVisibility(packageImage.isFree() ? View.VISIBLE : View.GONE);

        if (packageImage.isDownloaded()) {
            holder.ivDownload.setVisibility(View.GONE);
            holder.tvFree.setVisibility(View.GONE);
            // Both branches load the same thumbnail, the first file of the package, with full disk
            // caching. Each package therefore needs at least one file, or get(0) throws.
            Glide.with(context)
                    .load(packageImage.getFileModelList().get(0).getUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.imageView);


        } else {
            holder.ivDownload.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(packageImage.getFileModelList().get(0).getUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.imageView);
        }
        // The handler captures this bind's position and package, so it is attached again on every
        // bind to match a recycled holder's new row. With a null listener, taps do nothing.
        UtilTouch.getInstance().setOnCustomTouchViewScaleNotOther(holder.imageView, new UtilTouch.OnCustomClickListener() {
            @Override
            public void OnCustomClick(View view, MotionEvent motionEvent) {
                if (listener != null) {
                    listener.OnItemStickerPackage(position, packageImage);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the three views, looked up once per inflated row so binds don't search the layout
     * again.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView tvFree;
        public ImageView ivDownload;

        public MyView(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_sticker);
            ivDownload = view.findViewById(R.id.iv_download);
            tvFree = view.findViewById(R.id.tv_free);
        }
    }

    public interface OnClickItemSticker {
        void OnItemStickerPackage(int position, PackageImage packageImage);
    }
}
