package com.teldanix.makequote.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitmapUtils {

    /**
     * Draws the view as it is laid out into a bitmap of its own size.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Scales the bitmap to fit inside maxWidth x maxHeight, keeping its aspect ratio.
     */
    public static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        float ratio = image.getWidth() * 1.0f / image.getHeight();
        int width = maxWidth;
        int height = maxHeight;
        if (maxWidth * 1.0f / maxHeight > ratio) {
            width = (int) (maxHeight * ratio);
        } else {
            height = (int) (maxWidth / ratio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Draws top stretched over the whole of bottom, in a new bitmap of bottom's size.
     */
    public static Bitmap overlay(Bitmap bottom, Bitmap top) {
        Bitmap result = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bottom, 0, 0, null);
        Bitmap scaledTop = Bitmap.createScaledBitmap(top, bottom.getWidth(), bottom.getHeight(), true);
        canvas.drawBitmap(scaledTop, 0, 0, null);
        return result;
    }
}
