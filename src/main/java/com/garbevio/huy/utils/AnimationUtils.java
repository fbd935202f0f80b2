package com.garbevio.huy.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides for panels: each lasts 400 ms and moves the view by its own size.
 */
public class AnimationUtils {
    private static final int DURATION = 400;

    /**
     * Slides the view down by its height and makes it GONE when the slide ends; the listener may be
     * null.
     */
    public static void slideToDown(final View view, final Animation.AnimationListener listener) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        slide.setDuration(DURATION);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                if (listener != null) listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null) listener.onAnimationRepeat(animation);
            }
        });
        view.startAnimation(slide);
    }

    /**
     * Shows the view, rising from one own height below into place.
     */
    public static void slideToUp(View view) {
        show(view, 0.0f, 1.0f);
    }

    public static void showFromLeft(View view) {
        show(view, -1.0f, 0.0f);
    }

    public static void showFromRight(View view) {
        show(view, 1.0f, 0.0f);
    }

    private static void show(View view, float fromX, float fromY) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(DURATION);
        view.startAnimation(slide);
        view.setVisibility(View.VISIBLE);
    }
}
