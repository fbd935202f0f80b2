/*
 * Lays out menu icons with optional labels in cells of one fixed width. Up to five items share the
 * full screen width; with more, each cell takes one fifth of it and the rest are reached by
 * scrolling. While holdSelected is true, the item at the stored position gets an accent tint and
 * every other item white.
 */
package com.teldanix.makequote.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldanix.makequote.R;
import com.teldanix.makequote.model.MenuItem;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
    /**
     * The default is always replaced in the constructor.
     */
    private int w = 100;
    private boolean holdSelected = false;
    private int position = 0;

    public MenuAdapter(List<MenuItem> data) {
        super(R.layout.item_menu, data);
        // Uses the system display width read once at construction. For example, 1080 px with 4
        // items gives 270 px each, and with 8 items 216 px each, so five fit on screen.
        if (data.size() <= 5) {
            w = Resources.getSystem().getDisplayMetrics().widthPixels / data.size();
        } else {
            w = Resources.getSystem().getDisplayMetrics().widthPixels / 5;
        }
    }

    /**
     * Only stores the index; the caller must notify the adapter for the highlight to move.
     */
    public void setPosition(int p) {
        this.position = p;
    }

    public void setHoldSelected(boolean hold_selected) {
        this.holdSelected = hold_selected;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MenuItem item) {
        // The width is set on the layout params before layout, so each cell takes the computed
        // size.
        viewHolder.getView(R.id.root_layout).getLayoutParams().width = w;
        // A null or empty name hides the label, leaving only the icon.
        if (item.getName() == null || item.getName().isEmpty()) {
            viewHolder.getView(R.id.tv_menu).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.tv_menu).setVisibility(View.VISIBLE);
        }
        viewHolder.setText(R.id.tv_menu, item.getName())
                .setImageResource(R.id.iv_menu, item.getResource());

        // With holdSelected false, no tint or text color is set here.
        if (holdSelected) {
            if (position == viewHolder.getAdapterPosition()) {
                ((TextView) viewHolder.getView(R.id.tv_menu)).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                ((ImageView) viewHolder.getView(R.id.iv_menu)).setColorFilter(mContext.getResources().getColor(R.color.colorAccent));

            } else {
                ((TextView) viewHolder.getView(R.id.tv_menu)).setTextColor(mContext.getResources().getColor(R.color.white));
                ((ImageView) viewHolder.getView(R.id.iv_menu)).setColorFilter(mContext.getResources().getColor(R.color.white));
            }
        }
    }
}
