/*
 * Shows the folder ids held by MyApplication, taken once when the adapter is built. While binding,
 * it reads each folder's selection state and pictures from the application. Selecting a row writes
 * the new id back to MyApplication and redraws every row, so only that folder stays highlighted.
 */
package com.teldanix.makequote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teldanix.makequote.MyApplication;
import com.teldanix.makequote.R;
import com.teldanix.makequote.myinterface.OnItemClickListner;
import com.garbevio.huy.utils.UtilTouch;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per picture folder of MyApplication.getFolderList(), its first picture as cover. A tap
 * selects the folder, drawn in the accent colour, and passes its id to the listener.
 */
public class AlbumAdapterById extends RecyclerView.Adapter<AlbumAdapterById.Holder> {
    private Context mContext;
    private MyApplication application;
    private ArrayList<String> folderIds;
    private OnItemClickListner<Object> clickListner;

    public AlbumAdapterById(Context context) {
        mContext = context;
        application = MyApplication.getInstance();
        // A snapshot of the keys: getFolderList must have run before, and this adapter does not
        // see later rescans.
        folderIds = new ArrayList<>(application.getAllAlbum().keySet());
    }

    public void setOnItemClickListner(OnItemClickListner<Object> clickListner) {
        this.clickListner = clickListner;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_album_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String folderId = folderIds.get(position);
        // The row title is the last part of the folder path.
        holder.tvName.setText(new File(folderId).getName());
        holder.tvName.setTextColor(mContext.getResources().getColor(folderId.equals(application.getSelectedFolderId()) ? R.color.colorAccent : R.color.white));
        // get(0) relies on the folder still being in the map with at least one picture, which the
        // scan guarantees for every key it adds. The cover is loaded at 300x300 to keep thumbnails
        // small.
        Glide.with(mContext).load(new File(application.getImageByAlbum(folderId).get(0).getImagePath()))
                .apply(new RequestOptions().override(300, 300))
                .into(holder.ivCover);
        // Set on every bind, replacing the previous listener, so the captured folderId always
        // matches the row's current data.
        UtilTouch.getInstance().setOnCustomTouchViewAlphaNotOther(holder.itemView, (v, event) -> {
            application.setSelectedFolderId(folderId);
            // Redraws all rows so the previously selected folder loses its accent colour.
            notifyDataSetChanged();
            if (clickListner != null) {
                clickListner.onItemClick(v, folderId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return folderIds.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvName;

        Holder(View itemView) {
            super(itemView);
            // These ids come from the item_album_folder layout inflated in onCreateViewHolder.
            ivCover = itemView.findViewById(R.id.iv_thumbnail);
            tvName = itemView.findViewById(R.id.tv_title_status);
        }
    }
}
