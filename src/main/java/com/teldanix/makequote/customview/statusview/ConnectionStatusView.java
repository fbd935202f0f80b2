package com.teldanix.makequote.customview.statusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldanix.makequote.R;

/**
 * Shows the state of a network load: a progress wheel while loading, a message on error, nothing
 * when idle or complete.
 */
public class ConnectionStatusView extends FrameLayout {
    private ProgressBar progressBar;
    private TextView tvMessage;

    public ConnectionStatusView(Context context) {
        this(context, null);
    }

    public ConnectionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tvMessage = new TextView(context);
        tvMessage.setText(R.string.status_error);
        tvMessage.setGravity(Gravity.CENTER);
        // Mid grey: readable on the dark pages and on the white sticker sheet alike.
        tvMessage.setTextColor(Color.GRAY);
        addView(tvMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setStatus(Status.IDLE);
    }

    public void setStatus(Status status) {
        setVisibility(status == Status.LOADING || status == Status.ERROR ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(status == Status.LOADING ? View.VISIBLE : View.GONE);
        tvMessage.setVisibility(status == Status.ERROR ? View.VISIBLE : View.GONE);
    }
}
