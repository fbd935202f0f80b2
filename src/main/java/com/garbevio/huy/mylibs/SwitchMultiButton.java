/*
 * Builds one TextView per string of the array resource named by the switchTabs attribute and keeps
 * them in mTabs in the same order as the child views, so a tab's index is its position in both.
 * mSelectedTab is the only selection state: updateTabs repaints every tab from it, and the click
 * handlers change it and then call the listener.
 */
package com.garbevio.huy.mylibs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbevio.huy.baseads.R;
import com.garbevio.huy.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one selected. The tab texts come from the layout: app:switchTabs="@array/...".
 * A tap on another tab selects it and reports it to the OnSwitchListener.
 */
public class SwitchMultiButton extends LinearLayout {
    private final List<TextView> mTabs = new ArrayList<>();
    private int mSelectedTab = 0;
    private OnSwitchListener onSwitchListener;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchMultiButton);
        int tabsId = ta.getResourceId(R.styleable.SwitchMultiButton_switchTabs, 0);
        ta.recycle();
        // Without the attribute the resource id is 0 and no tabs are added. The id is read before
        // recycle, so recycling early is fine.
        if (tabsId != 0) {
            for (String text : getResources().getStringArray(tabsId)) {
                addTab(text);
            }
        }
        // Paints the initial state, with tab 0 selected.
        updateTabs();
    }

    private void addTab(String text) {
        // Captured at add time; it equals the tab's index in mTabs and its child index.
        final int position = mTabs.size();
        int padding = ConvertUtil.dpToPx(getContext(), 8);
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.setPadding(0, padding, 0, padding);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the already selected tab does nothing and calls no listener.
                if (mSelectedTab == position) {
                    return;
                }
                mSelectedTab = position;
                updateTabs();
                if (onSwitchListener != null) {
                    onSwitchListener.onSwitch(position, mTabs.get(position).getText().toString());
                }
            }
        });
        // Zero width with weight 1 splits the row equally between the tabs.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mTabs.add(tab);
    }

    private void updateTabs() {
        // The selected tab gets an accent background with white text; the others are transparent
        // with accent text.
        int accent = getResources().getColor(R.color.colorAccent);
        for (int i = 0; i < mTabs.size(); i++) {
            TextView tab = mTabs.get(i);
            tab.setSelected(i == mSelectedTab);
            tab.setBackgroundColor(i == mSelectedTab ? accent : Color.TRANSPARENT);
            tab.setTextColor(i == mSelectedTab ? Color.WHITE : accent);
        }
    }

    /**
     * Returns 0 even when there are no tabs.
     */
    public int getSelectedTab() {
        return mSelectedTab;
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }
}
