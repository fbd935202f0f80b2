/*
 * Lists font names, drawing each one in the typeface FontProvider returns for that name. While
 * holdSelected is true, the row at the stored position gets the accent color at 22sp and the
 * others white at 18sp; setPosition repaints every row. With holdSelected false, the color and
 * size stay as the layout or an earlier bind left them.
 */
package com.teldanix.makequote.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldanix.makequote.R;
import com.teldanix.makequote.util.FontProvider;

import java.util.List;

public class FontAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private int position=0;
    private boolean holdSelected=true;
    public FontAdapter(List<String> data) {
        super(R.layout.item_font,data);
    }
    public void setPosition(int p)
    {
        this.position=p;
        notifyDataSetChanged();
    }
    public void setHoldSelected(boolean hold_selected)
    {
        this.holdSelected=hold_selected;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String item) {
        TextView textView=viewHolder.getView(R.id.tv_font);
        // The list item is the key for the typeface lookup.
        textView.setTypeface(FontProvider.getInstance(mContext).getTypeface(item));
        if(holdSelected) {

            if (position == viewHolder.getAdapterPosition()) {
                textView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                // setTextSize with a plain float uses sp units.
                textView.setTextSize(22);
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                textView.setTextSize(18);

            }
        }
    }
}
