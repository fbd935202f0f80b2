/*
 * Shows filter choices as rounded preview images with titles. The filter at the stored position is
 * drawn with an accent title and border, and every other filter in white. setPosition only stores
 * the index, so the caller must notify the adapter for the highlight to move.
 */
package com.teldanix.makequote.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldanix.makequote.R;
import com.teldanix.makequote.model.FilterInfo;
import com.garbevio.huy.roundedimageview.RoundedImageView;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<FilterInfo,BaseViewHolder> {
    /**
     * Starts at 0, so the first filter is highlighted until a new position is set.
     */
    private int position=0;
    public FilterAdapter(List<FilterInfo> data) {
        super(R.layout.gallery_image_layout,data);
    }
    public void setPosition(int p)
    {
        this.position=p;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FilterInfo item) {
      viewHolder.setText(R.id.tv_title_status,item.getTitle());
        ((RoundedImageView)viewHolder.getView(R.id.gallery_image_preview_item)).setImageResource(item.getFilterid());
        // The check uses the holder's current position, so the highlight follows list order, not a
        // particular item.
        if(position==viewHolder.getAdapterPosition()) {
            viewHolder.setTextColor(R.id.tv_title_status, mContext.getResources().getColor(R.color.colorAccent));
            ((RoundedImageView) viewHolder.getView(R.id.gallery_image_preview_item)).setBorderColor(mContext.getResources().getColor(R.color.colorAccent));

        }else
        {
            viewHolder.setTextColor(R.id.tv_title_status, mContext.getResources().getColor(R.color.white));
            ((RoundedImageView) viewHolder.getView(R.id.gallery_image_preview_item)).setBorderColor(mContext.getResources().getColor(R.color.white));
        }
    }
}
