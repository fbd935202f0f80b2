/*
 * Shows a list of AppModel entries as rows from item_appstore, each with a name, a description and
 * a Glide-loaded icon. Taps on a row's tv_get view go to the listener with the row position and
 * package name. Row width is chosen on each bind from perWidth: at 1f the row fills its parent;
 * otherwise it gets a fixed pixel width computed once in the constructor.
 */
package com.garbevio.huy.baseads.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garbevio.huy.baseads.R;
import com.garbevio.huy.utils.UtilTouch;

import java.util.List;

public class AppstoreAdapter extends RecyclerView.Adapter<AppstoreAdapter.SingleItemRowHolder> {

    private List<AppModel> itemsList;
    private Context         mContext;
    private OnClickItemAppStore listener;
    private int width;
    /**
     * Fraction of screen width per row. It stays 1f under the three-argument constructor, which
     * makes rows match their parent.
     */
    private float perWidth=1f;
    public AppstoreAdapter(Context context, List<AppModel> itemsList,float perWidth,
                           OnClickItemAppStore listener) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.listener = listener;
        this.perWidth=perWidth;
        // Uses the whole device screen width, not the RecyclerView's, and truncates: a 1080 px
        // screen with 0.9f gives 972 px.
        width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels
                *perWidth);
    }

    public AppstoreAdapter(Context context, List<AppModel> itemsList,
                           OnClickItemAppStore listener) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.listener = listener;
        // perWidth is still 1f here, so width equals the screen width, but binding never reads
        // width in that case.
        width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels
                *perWidth);
    }
    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_appstore, viewGroup, false);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int position) {
        // Exact float comparison; only the literal 1f takes the match-parent branch.
        if(perWidth==1f){
            holder.rootView.setLayoutParams(
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            ,ViewGroup.LayoutParams.WRAP_CONTENT));
        }else {
            // Changes the width on the row's existing layout params and keeps its height and other
            // settings.
            holder.rootView.getLayoutParams().width = width;
        }
        final AppModel singleItem = itemsList.get(position);
        holder.tvName.setText(singleItem.getName());
        holder.tvDes.setText(singleItem.getDescription());

        // Decodes at 300x300 px and caches on disk. Loading into the row's view cancels the load
        // that a recycled row started before, so no earlier app's icon lands here.
        Glide.with(mContext).load(singleItem.getUrlIcon()).apply(
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).
                        override(300,300)).into(holder.ivIcon);

        // A new touch listener is set on every bind and captures this bind's position, so a
        // recycled row reports its current item.
        UtilTouch.getInstance().setOnCustomTouchViewScaleNotOther(holder.tvGet, new UtilTouch.OnCustomClickListener() {
            @Override
            public void OnCustomClick(View v, MotionEvent motionEvent) {
                if(listener!=null){
                    listener.OnClick(position,itemsList.get(position).getPackageName());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Looks up the row's views once at inflation, so binding only sets their content.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private ImageView ivIcon;
        private TextView tvDes;
        private TextView tvGet;
        private RelativeLayout rootView;
        private SingleItemRowHolder(View view) {
            super(view);
            this.tvName = view.findViewById(R.id.tv_app_name);
            this.ivIcon = view.findViewById(R.id.iv_icon);
            this.tvDes = view.findViewById(R.id.tv_app_des);
            this.tvGet = view.findViewById(R.id.tv_get);
            this.rootView = view.findViewById(R.id.rootview);
        }

    }

}
