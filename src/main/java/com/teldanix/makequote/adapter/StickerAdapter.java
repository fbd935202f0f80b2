/*
 * Lists the stickers of one package in a RecyclerView and passes the touched sticker's FileModel
 * to the listener. Each row reads its model from the package's file list at bind time. A model
 * marked local loads from its device path, and any other model loads from its URL. setData swaps
 * the package but does not refresh the view, so the caller must notify the adapter afterwards.
 */
package com.teldanix.makequote.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldanix.makequote.R;
import com.teldanix.makequote.model.FileModel;
import com.teldanix.makequote.model.PackageImage;
import com.garbevio.huy.utils.UtilTouch;

import java.io.File;

/**
 * Lists the stickers of one package. Local files load from their path, the others by URL.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyView> {
    private Context context;
    private PackageImage packageImage;
    private OnClickItemSticker listener;

    public StickerAdapter(Context context, PackageImage packageImage, OnClickItemSticker listener) {
        this.context = context;
        this.packageImage = packageImage;
        this.listener = listener;
    }

    /**
     * Only replaces the reference; the RecyclerView learns of the new list only through a notify
     * call made by the caller.
     */
    public void setData(PackageImage packageImage) {
        this.packageImage = packageImage;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker, parent, false);
        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        final FileModel fileModel = packageImage.getFileModelList().get(position);
        // The local flag picks the source, so a model marked local needs a path and any other
        // model needs a URL that Glide can fetch.
        if (fileModel.isLocal()) {
            Glide.with(context).load(Uri.fromFile(new File(fileModel.getPath()))).into(holder.imageView);
        } else {
            Glide.with(context).load(fileModel.getUrl()).into(holder.imageView);
        }
        // A null listener turns the touch into a no-op; the handler reports the fileModel that was
        // bound at this position.
        UtilTouch.getInstance().setOnCustomTouchViewScaleNotOther(holder.imageView, new UtilTouch.OnCustomClickListener() {
            @Override
            public void OnCustomClick(View view, MotionEvent motionEvent) {
                if (listener != null) {
                    listener.OnItemSticker(fileModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Count and bind both read the current package's list, so changing that list without
        // notifying the adapter puts positions out of step.
        return packageImage.getFileModelList().size();
    }

    public class MyView extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MyView(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_sticker);
        }
    }

    public interface OnClickItemSticker {
        void OnItemSticker(FileModel fileModel);
    }
}
