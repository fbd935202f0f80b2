// Stand-in for RxDialogSureCancel of the RxTool library (com.vondear.rxui), which no registry here
// serves: a dialog, built in code, with a title, a message and Cancel and Sure buttons.
package com.vondear.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stacks title, message and a row of two equal-width buttons, Cancel then Sure, with 16 dp
 * padding; the setters only set text and click listeners, so a button does nothing until given one
 * and does not close the dialog by itself.
 */
public class RxDialogSureCancel extends Dialog {
    private final TextView mTvTitle;
    private final TextView mTvContent;
    private final TextView mTvCancel;
    private final TextView mTvSure;

    public RxDialogSureCancel(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(18);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvContent = new TextView(context);
        mTvContent.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mTvCancel = new TextView(context);
        mTvSure = new TextView(context);
        for (TextView button : new TextView[]{mTvCancel, mTvSure}) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(pad, pad / 2, pad, pad / 2);
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(mTvTitle);
        root.addView(mTvContent);
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setCancel(String text, View.OnClickListener listener) {
        mTvCancel.setText(text);
        mTvCancel.setOnClickListener(listener);
    }

    public void setSure(String text, View.OnClickListener listener) {
        mTvSure.setText(text);
        mTvSure.setOnClickListener(listener);
    }
}
