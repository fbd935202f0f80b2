/*
 * Dialog with one text field and yes/no buttons that reports either the trimmed text or a cancel
 * to an AlertDialogListener. The constructor shows the dialog at once, which runs
 * BaseDialog.onCreate and so initData, and editText is set only from that point. showView(String)
 * then fills the field. Button presses reach OnCustomClick through UtilTouch, which checks the
 * input and then dismisses.
 */
package com.teldanix.makequote.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldanix.makequote.R;
import com.garbevio.huy.utils.UtilTouch;

public class DialogInputText extends BaseDialog implements UtilTouch.OnCustomClickListener {
    private final AlertDialogListener alertDialogListener;
    private EditText editText;
    private Context mContext;

    @Override
    public void hideView() {
        super.hideView();
    }

    /**
     * Shows the dialog first so the field exists, then replaces its text. If editText is still
     * null, the text is skipped.
     */
    public void showView(String currentText) {
        super.showView();
        if (editText != null) {
            editText.setText(currentText);
        }
    }

    @Override
    public void showView() {
        super.showView();

    }

    public interface AlertDialogListener {
        void onSubmit(String text);

        void onCancel();
    }

    public DialogInputText(@NonNull Context context, AlertDialogListener alertDialogListener) {
        super(context);
        this.mContext = context;
        this.alertDialogListener = alertDialogListener;
        showView();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_input_text;
    }

    @Override
    protected void initData() {
        TextView tvSubmit = findViewById(R.id.tv_yes);
        UtilTouch.getInstance().setOnCustomTouchViewScaleNotOther(tvSubmit, this);

        TextView tvCancel = findViewById(R.id.tv_no);
        UtilTouch.getInstance().setOnCustomTouchViewScaleNotOther(tvCancel, this);

        editText = findViewById(R.id.edt_input);
    }

    @Override
    public void OnCustomClick(View v, MotionEvent motionEvent) {
        switch (v.getId()) {
            case R.id.tv_yes:
                // Blank or whitespace-only input such as "   " marks the field with an error and
                // keeps the dialog open; "  hi " is sent as "hi".
                if (editText.getText().toString().trim().isEmpty()) {
                    editText.setError(mContext.getString(R.string.error_enter_valid));
                } else {
                    if (alertDialogListener != null)
                        alertDialogListener.onSubmit(editText.getText().toString().trim());

                    hideView();
                }
                break;
            // Only this button reports onCancel. A back press or outside touch closes the dialog
            // through Dialog's own cancel and does not call the listener.
            case R.id.tv_no:
                if (alertDialogListener != null)
                    alertDialogListener.onCancel();

                hideView();
                break;
        }
    }
}
