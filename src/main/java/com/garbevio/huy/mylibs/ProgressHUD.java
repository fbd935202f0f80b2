/*
 * Builds and shows, in one static call, a dialog whose whole content is made in code: a vertical
 * box with a spinner above an optional message. The caller keeps the returned dialog to dismiss
 * it; cancelable and the listener decide whether it can be cancelled and what runs then.
 */
package com.garbevio.huy.mylibs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garbevio.huy.utils.ConvertUtil;

/**
 * A small dark box with a spinner and a message, built in code.
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context) {
        super(context);
    }

    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
                                   boolean cancelable, OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = ConvertUtil.dpToPx(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // About 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(ConvertUtil.dpToPx(context, 8));
        layout.setBackground(background);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(indeterminate);
        layout.addView(spinner);

        TextView tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setPadding(0, padding / 2, 0, 0);
        // isEmpty covers null too, so with no message the text view collapses and the spinner
        // stands alone.
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(TextView.GONE);
        } else {
            tvMessage.setText(message);
        }
        layout.addView(tvMessage);

        dialog.setContentView(layout);
        // Transparent window background, so only the rounded dark box shows and not the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
