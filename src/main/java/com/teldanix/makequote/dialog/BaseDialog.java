/*
 * Base for the app's small dialogs. Each subclass supplies a layout id and an initData hook.
 * onCreate sets up a title-less, transparent, cancelable window, inflates that layout, then calls
 * initData. showView and hideView wrap show and dismiss so that repeat calls do nothing, and a
 * dialog is never shown over an activity that is finishing.
 */
package com.teldanix.makequote.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;

abstract class BaseDialog extends Dialog {
    private final Context context;

    BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        // Android requires the window feature to be requested before setContentView adds content,
        // so this order must be kept.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(getLayout());
        // Runs after setContentView so that subclasses can find their views by id here.
        initData();
    }

    protected abstract int getLayout();

    protected abstract void initData();

    public void showView() {
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                if (context != null && !this.isShowing()) {
                    this.show();
                }
            }
        } else {
            if (context != null && !this.isShowing()) {
                this.show();
            }
        }

    }

    public void hideView() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

}
