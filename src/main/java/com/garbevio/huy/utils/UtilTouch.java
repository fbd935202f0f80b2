package com.garbevio.huy.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listeners for buttons: the view is scaled or faded while pressed, and the click is reported
 * when the finger is lifted inside it. While one view is held, touches on any other view are ignored.
 */
public class UtilTouch {
    private static UtilTouch instance;
    /**
     * The view that is held down now, or null.
     */
    private View mPressedView;

    public static UtilTouch getInstance() {
        if (instance == null) {
            instance = new UtilTouch();
        }
        return instance;
    }

    public void setOnCustomTouchViewScaleNotOther(View view, final OnCustomClickListener listener) {
        view.setOnTouchListener(new TouchNotOther(listener) {
            @Override
            void onPress(View v, boolean pressed) {
                v.setScaleX(pressed ? 0.9f : 1f);
                v.setScaleY(pressed ? 0.9f : 1f);
            }
        });
    }

    public void setOnCustomTouchViewAlphaNotOther(View view, final OnCustomClickListener listener) {
        view.setOnTouchListener(new TouchNotOther(listener) {
            @Override
            void onPress(View v, boolean pressed) {
                v.setAlpha(pressed ? 0.5f : 1f);
            }
        });
    }

    private abstract class TouchNotOther implements View.OnTouchListener {
        private final OnCustomClickListener listener;

        TouchNotOther(OnCustomClickListener listener) {
            this.listener = listener;
        }

        abstract void onPress(View v, boolean pressed);

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (mPressedView != null && mPressedView != v) {
                        return false;
                    }
                    mPressedView = v;
                    onPress(v, true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    return mPressedView == v;
                case MotionEvent.ACTION_UP:
                    if (mPressedView != v) {
                        return false;
                    }
                    mPressedView = null;
                    onPress(v, false);
                    // Coordinates are relative to the view, so inside means within its own size.
                    if (event.getX() >= 0 && event.getX() <= v.getWidth()
                            && event.getY() >= 0 && event.getY() <= v.getHeight()
                            && listener != null) {
                        listener.OnCustomClick(v, event);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (mPressedView == v) {
                        mPressedView = null;
                        onPress(v, false);
                    }
                    return true;
            }
            return false;
        }
    }

    public interface OnCustomClickListener {
        void OnCustomClick(View v, MotionEvent event);
    }
}
