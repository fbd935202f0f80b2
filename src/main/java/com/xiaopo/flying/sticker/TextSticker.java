package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * One text, wrapped and drawn inside the bounds of its drawable (which gives the sticker its size
 * and is drawn under the text), with the typography of the editor: shadow, background, text
 * opacity and a rounded border. resizeText fits the text size to the bounds.
 */
public class TextSticker extends Sticker {
    private static final float LINE_SPACING_MULTIPLIER = 1.0f;
    private static final float LINE_SPACING_EXTRA = 0.0f;

    private Drawable drawable;
    private final TextPaint textPaint;
    private final Paint strokePaint;
    @NonNull
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private String text;
    private final float maxTextSizePixels;
    private final float minTextSizePixels;
    // Padding around the text
    private static final int PADDING = 20;
    /**
     * The name of the typeface in use, kept with the sticker for the editor.
     */
    private String fontName = "";
    private float shadowRadius = 0.0f;
    private float shadowX = 0.0f;
    private float shadowY = 0.0f;
    private int shadowColor = Color.parseColor("#000000");
    private int bgColor = Color.parseColor("#000000");
    private int textColor = Color.parseColor("#ffffff");
    private float bgAlpha = 0.0f;
    private float textAlpha = 1.0f;
    private boolean borderRound = false;
    /**
     * Corner radius of the background and of the border.
     */
    private int strokeCorner = 0;
    private int strokeWidth = 10;

    public TextSticker(@NonNull Context context, @Nullable Drawable drawable) {
        this.drawable = drawable;
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint();
        minTextSizePixels = StickerTextUtils.convertSpToPx(context, 6);
        maxTextSizePixels = StickerTextUtils.convertSpToPx(context, 32);
        textPaint.setTextSize(maxTextSizePixels);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());

        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);

        RectF box = new RectF(0, 0, getWidth(), getHeight());
        StickerTextUtils.drawBackground(canvas, strokePaint, box, strokeCorner, bgColor, bgAlpha);
        if (borderRound) {
            // Like MultiLineTextSticker, the border takes the text colour and opacity.
            StickerTextUtils.drawBorder(canvas, strokePaint, box, strokeCorner, textColor, strokeWidth, textAlpha);
        }

        // The text wraps inside the padding and is centred vertically; it keeps the size the last
        // resizeText gave it, so text set since then may run past the bounds.
        StickerTextUtils.setTextStyle(textPaint, shadowRadius, shadowX, shadowY, shadowColor, textColor, textAlpha);
        StaticLayout staticLayout = new StaticLayout(text, textPaint, getWidth() - PADDING * 2, alignment,
                LINE_SPACING_MULTIPLIER, LINE_SPACING_EXTRA, false);
        canvas.translate(PADDING, (getHeight() - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);

        canvas.restore();
    }

    /**
     * Takes the largest text size, from the maximum down to the minimum in whole pixels, at which
     * the wrapped text fits the height inside the padding. At the minimum it may still run past.
     */
    @NonNull
    public TextSticker resizeText() {
        int availableWidthPixels = getWidth() - PADDING * 2;
        int availableHeightPixels = getHeight() - PADDING * 2;
        float size = maxTextSizePixels;
        while (size > minTextSizePixels && StickerTextUtils.getTextHeightPixels(textPaint, text,
                availableWidthPixels, size, LINE_SPACING_MULTIPLIER, LINE_SPACING_EXTRA) > availableHeightPixels) {
            size--;
        }
        textPaint.setTextSize(size);
        return this;
    }

    @NonNull
    public TextSticker setText(@Nullable String text) {
        this.text = text;
        return this;
    }

    @Nullable
    public String getText() {
        return text;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public TextSticker setDrawable(@Nullable Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /**
     * Change text alpha, 0..255 as the text opacity of 0..1.
     */
    @NonNull
    @Override
    public TextSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        textAlpha = alpha / 255f;
        return this;
    }

    @Override
    public void release() {
        super.release();
        drawable = null;
    }

    @NonNull
    public TextSticker setTypeface(@Nullable Typeface typeface) {
        textPaint.setTypeface(typeface);
        return this;
    }

    @NonNull
    public TextSticker setTextColor(@ColorInt int color) {
        textColor = color;
        return this;
    }

    /**
     * Sets text alignment: 0 centre, 1 left, 2 right; other values leave it unchanged.
     */
    @NonNull
    public TextSticker setTextAlign(int align) {
        alignment = StickerTextUtils.getAlignment(align, alignment);
        return this;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setShadowX(float shadowX) {
        this.shadowX = shadowX;
    }

    public void setShadowY(float shadowY) {
        this.shadowY = shadowY;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * @param bgAlpha background opacity, 0..1
     */
    public void setBgAlpha(float bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    /**
     * @param textAlpha text opacity, 0..1
     */
    public void setTextAlpha(float textAlpha) {
        this.textAlpha = textAlpha;
    }

    public void setBorderRound(boolean borderRound) {
        this.borderRound = borderRound;
    }

    public void setStrokeCorner(int strokeCorner) {
        this.strokeCorner = strokeCorner;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
