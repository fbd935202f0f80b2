package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * What MultiLineTextSticker and TextSticker paint and measure the same way.
 */
final class StickerTextUtils {

    private StickerTextUtils() {
    }

    /**
     * Fills the box with the background colour. The alpha runs 0..1 and maps to 0..255, so the
     * default of 0 leaves the background invisible.
     */
    static void drawBackground(Canvas canvas, Paint paint, RectF box, float corner, int bgColor, float bgAlpha) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        paint.setAlpha((int) (bgAlpha * 255));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(box, corner, corner, paint);
    }

    static void drawBorder(Canvas canvas, Paint paint, RectF box, float corner, int color, int width, float alpha) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setAlpha((int) (alpha * 255));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(box, corner, corner, paint);
    }

    /**
     * The text alpha (0..1) replaces the alpha of the text colour.
     */
    static void setTextStyle(Paint paint, float shadowRadius, float shadowX, float shadowY, int shadowColor,
                             int textColor, float textAlpha) {
        paint.setShadowLayer(shadowRadius, shadowX, shadowY, shadowColor);
        paint.setColor(textColor);
        paint.setAlpha((int) (textAlpha * 255));
    }

    /**
     * Returns the height of the given text laid out at the given width and text size. The paint
     * keeps that size.
     */
    static int getTextHeightPixels(TextPaint paint, CharSequence source, int availableWidthPixels,
                                   float textSizePixels, float lineSpacingMultiplier, float lineSpacingExtra) {
        paint.setTextSize(textSizePixels);
        StaticLayout staticLayout = new StaticLayout(source, paint, availableWidthPixels,
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
        return staticLayout.getHeight();
    }

    /**
     * 0 is centre, 1 is normal (left), 2 is opposite (right); other values keep the current one.
     */
    static Layout.Alignment getAlignment(int align, Layout.Alignment current) {
        switch (align) {
            case 0:
                return Layout.Alignment.ALIGN_CENTER;
            case 1:
                return Layout.Alignment.ALIGN_NORMAL;
            case 2:
                return Layout.Alignment.ALIGN_OPPOSITE;
        }
        return current;
    }

    /**
     * scaledDensity includes the user's font scale setting, so the result depends on it as well
     * as on screen density.
     */
    static float convertSpToPx(Context context, float scaledPixels) {
        return scaledPixels * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
