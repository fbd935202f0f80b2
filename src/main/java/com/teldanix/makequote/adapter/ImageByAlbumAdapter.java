/*
 * Shows the pictures of the currently selected folder in a grid and reports a touch on a thumbnail
 * to the listener. The adapter holds no list of its own: each bind and each count asks
 * MyApplication again for the folder selected at that moment. After the selection changes, the
 * caller must notify the adapter so the view catches up. Thumbnails load from their file paths
 * through Glide.
 */
package com.teldanix.makequote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teldanix.makequote.MyApplication;
import com.teldanix.makequote.R;
import com.teldanix.makequote.model.ImageData;
import com.teldanix.makequote.myinterface.OnItemClickListner;
import com.garbevio.huy.utils.UtilTouch;

import java.io.File;
import java.util.ArrayList;

/**
 * The pictures of the folder selected in MyApplication. A tap passes the picture to the listener.
 */
public class ImageByAlbumAdapter extends RecyclerView.Adapter<ImageByAlbumAdapter.Holder> {
    private Context mContext;
    private MyApplication application;
    private OnItemClickListner<ImageData> clickListner;

    public ImageByAlbumAdapter(Context context) {
        mContext = context;
        application = MyApplication.getInstance();
    }

    public void setOnItemClickListner(OnItemClickListner<ImageData> clickListner) {
        this.clickListner = clickListner;
    }

    /**
     * The list is looked up on every call, so getItemCount and onBindViewHolder agree only while
     * the selected folder stays the same between them.
     */
    private ArrayList<ImageData> getImages() {
        return application.getImageByAlbum(application.getSelectedFolderId());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_album_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageData imageData = getImages().get(position);
        // The request is sized to 300 by 300 pixels rather than the file's full size, which keeps
        // large camera files small in memory.
        Glide.with(mContext).load(new File(imageData.getImagePath()))
                .apply(new RequestOptions().override(300, 300))
                .into(holder.ivImage);
        // The listener is read when the touch fires, not at bind time, so one set after binding
        // still gets the taps, and a null listener makes a touch do nothing. The handler keeps the
        // imageData of this position.
        UtilTouch.getInstance().setOnCustomTouchViewAlphaNotOther(holder.ivImage, (v, event) -> {
            if (clickListner != null) {
                clickListner.onItemClick(v, imageData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return getImages().size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_thumbnail);
        }
    }
}
