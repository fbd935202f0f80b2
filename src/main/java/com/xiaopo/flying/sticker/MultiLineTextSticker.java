package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Draws text on a Canvas with specified font, color, size, stroke, and alignment
 * attributes.
 * Handles its own scaling (shrink to fit bounding rectangles), translation, and
 * rotation.
 *
 */
public class MultiLineTextSticker extends Sticker {
    /**
     * Used for display metrics in size conversion and for resources when scaling images.
     */
    private final Context context;
    // Layout elements
    private TextPaint textPaint;
    private Paint strokePaint;
    private Paint bmpPaint;
    private Rect realBounds;
    private
    @NonNull
    Layout.Alignment alignment;
    private float maxTextSizePixels;
    private float minTextSizePixels;
    private static final String mEllipsis = "\u2026";
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private boolean firstCreate = true;
    private int height = 0;
    private int width = 0;
    private String fontName = "";
    private int spacingLine = 20;
    // Padding around the text
    private int padding = 20;
    private float shadowRadius = 0.0f;
    private float shadowX = 0.0f;
    private float shadowY = 0.0f;
    private int shadowColor = Color.parseColor("#000000");
    private int bgColor = Color.parseColor("#000000");
    private int textColor = Color.parseColor("#ffffff");
    private float bgAlpha = 0.0f;
    private float textAlpha = 1.0f;
    private boolean fitWidth = true;
    private int mTextSize = 50;
    private boolean borderRound = false;
    /**
     * Takes textColor's initial value, so this field must stay declared after textColor.
     */
    private int borderColor = textColor;
    private int borderWidth = 10;
    private Bitmap bitmapHeader = null;
    private Bitmap bitmapFooter = null;
    private int mWidth = 800;
    private int mHeight = 800;
    /**
     * One entry per line of text, by index. It may be null.
     */
    private Typeface typefaces[];

    private String[] text;

    private StaticLayout staticLayout;

    /**
     * Creates a new instance of a MultiLineTextSticker with a text size range of 6sp to 32sp.
     *
     * @param context The context in which to run.
     */
    public MultiLineTextSticker(@NonNull Context context, int widthRect, int heightRect) {
        this.context = context;

        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint();
        strokePaint.setStyle(android.graphics.Paint.Style.STROKE);

        bmpPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        // The bounds start at the given size.
        mWidth = widthRect;
        mHeight = heightRect;
        realBounds = new Rect(0, 0, getWidth(), getHeight());

        // Converted with scaledDensity, so 32sp at a scaledDensity of 2.0 is 64 px.
        minTextSizePixels = convertSpToPx(6);
        maxTextSizePixels = convertSpToPx(32);
        alignment = Layout.Alignment.ALIGN_CENTER;

        textPaint.setTextSize(maxTextSizePixels);
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public MultiLineTextSticker(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Creates a new instance of a MultiLineTextSticker that can be drawn to
     * the given canvas.
     *
     * @param context The context in which to run.
     */
    public MultiLineTextSticker(@NonNull Context context, @Nullable Drawable drawable) {
        this.context = context;

        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint();
        strokePaint.setStyle(android.graphics.Paint.Style.STROKE);

        bmpPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        realBounds = new Rect(0, 0, getWidth(), getHeight());

        minTextSizePixels = convertSpToPx(3);
        maxTextSizePixels = convertSpToPx(64);
        alignment = Layout.Alignment.ALIGN_CENTER;

        textPaint.setTextSize(maxTextSizePixels);

    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        Matrix xform = getMatrix();
        canvas.save();
        canvas.concat(xform);
        canvas.restore();

        // From here on, drawing is in sticker-local coordinates, 0..width by 0..height. The
        // restore at the end undoes the matrix.
        canvas.save();
        canvas.concat(xform);


        // Background
        // bgAlpha runs 0..1 and maps to 0..255, so 0.5 gives 127. The default of 0 makes the
        // background invisible.
        RectF rectBG = new RectF(0, 0, getWidth(), getHeight());
        int cornersRadius = 0;
        StickerTextUtils.drawBackground(canvas, strokePaint, rectBG, cornersRadius, bgColor, bgAlpha);

        //Check border mode
        if (isBorderRound()) {
            RectF rectRound = new RectF(0, 0, getWidth(), getHeight());
            // The border always takes the text colour, which replaces any value given through
            // setBorderColor.
            borderColor = textColor;
            StickerTextUtils.drawBorder(canvas, strokePaint, rectRound, 0, borderColor, borderWidth, textAlpha);
        }

        //Check Draw Header
        int h = 0;
        if (bitmapHeader != null) {
            int w = getWidth();
            // The header height is passed to drawText, so the text starts below the header.
            h = (int) ((1.0f * bitmapHeader.getHeight() * getWidth() / bitmapHeader.getWidth()));
            RectF rectF = new RectF(0, 0, w, h);

            // SRC_IN fills the bitmap's opaque pixels with textColor and keeps its alpha mask as
            // the shape.
            bmpPaint.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            bmpPaint.setAlpha((int) (textAlpha * 255));
            canvas.drawBitmap(bitmapHeader, null, rectF, bmpPaint);
        }

        // Text
        StickerTextUtils.setTextStyle(textPaint, shadowRadius, shadowX, shadowY, shadowColor, textColor, textAlpha);
        drawText(canvas, textPaint, h);


        //Check Draw Footer
        if (bitmapFooter != null) {
            int w = getWidth();
            int h2 = (int) ((1.0f * bitmapFooter.getHeight() * getWidth() / bitmapFooter.getWidth()));
            RectF rectF = new RectF(0, 0, w, h2);
            // Puts the footer's bottom edge on the sticker's bottom edge. The translate happens
            // inside the saved state, and the footer is drawn last, so nothing else is shifted.
            canvas.translate(0, getHeight() - h2);
            bmpPaint.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            bmpPaint.setAlpha((int) (textAlpha * 255));
            canvas.drawBitmap(bitmapFooter, null, rectF, bmpPaint);
        }


        canvas.restore();
    }

    private void drawText(Canvas canvas, Paint paint, int offsetY) {
        int height = 0;
        float textOffset = padding + offsetY;
        if (isFitWidth()) {
            for (int i = 0; i < text.length; i++) {
                try {
                    // Typefaces are matched to lines by index. A null or short array throws here,
                    // the exception is caught, and the line keeps the typeface the paint already
                    // had.
                    paint.setTypeface(typefaces[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each line gets its own size so that it spans the width inside the padding. With
                // the default width of 800 and padding of 20, the target is 760 px.
                int textSize = determineMaxTextSize(text[i], paint, getWidth() - padding * 2);
                paint.setTextSize(textSize);
                Rect tempbounds = new Rect();
                paint.getTextBounds(text[i], 0, text[i].length(), tempbounds);
                // The baseline moves down by half the font height less the descent, plus half of
                // the previous line's glyph height, plus 1.6 × spacingLine. With spacingLine 20
                // that is 32 px per line.
                textOffset = (paint.descent() - paint.ascent()) / 2 - paint.descent() + height / 2 + textOffset
                        + spacingLine * 1.6f;
                // Updated after the offset, so the next line's step uses this line's glyph height.
                // On the first line it is 0.
                height = tempbounds.bottom - tempbounds.top;
                RectF bounds = new RectF(0, 0, getWidth() - padding * 2, height);
                // Fit-width mode always centres each line, whatever the alignment is set to.
                canvas.drawText(text[i], (getWidth() - tempbounds.right) / 2, bounds.centerY() + textOffset, paint);
            }
        } else {
            for (int i = 0; i < text.length; i++) {
                try {
                    paint.setTypeface(typefaces[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // mTextSize is the shared size set by resizeTextBound. Before the first resize it
                // is 50.
                paint.setTextSize(mTextSize);
                Rect tempbounds = new Rect();
                paint.getTextBounds(text[i], 0, text[i].length(), tempbounds);
                textOffset = (paint.descent() - paint.ascent()) / 2 - paint.descent() + height / 2 + textOffset
                        + spacingLine * 1.6f;
                height = tempbounds.bottom - tempbounds.top;
                RectF bounds = new RectF(0, 0, getWidth() - padding * 2, height);
                int dx = 0;
                // NORMAL puts the line at the left padding. OPPOSITE and any other value put its
                // right edge at the right padding.
                if (alignment == Layout.Alignment.ALIGN_CENTER) {
                    dx = (getWidth() - tempbounds.right) / 2;
                } else if (alignment == Layout.Alignment.ALIGN_NORMAL) {
                    dx = padding;
                } else {
                    dx = getWidth() - tempbounds.right - padding;
                }
                canvas.drawText(text[i], dx, bounds.centerY() + textOffset, paint);
            }
        }
    }

    /***
     * Sets the lines of text and recomputes the sticker bounds.
     *
     * @param text lines of text, one per entry
     * @return this sticker
     */
    @NonNull
    public MultiLineTextSticker setText(@NonNull String[] text) {
        // Call this after setting typefaces, padding, fitWidth and the header and footer bitmaps,
        // because the bounds are computed from them at this moment.
        this.text = text;
        resizeTextBound();
        return this;
    }

    public void resizeTextBound() {
        float textOffset = 0;
        float textHeight = 0;
        int h = 0;
        if (isFitWidth()) {

            for (int i = 0; i < text.length; i++) {
                try {
                    textPaint.setTypeface(typefaces[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int textSize = determineMaxTextSize(text[i], textPaint, getWidth() - padding * 2);
                textPaint.setTextSize(textSize);
                Rect tempbounds = new Rect();
                textPaint.getTextBounds(text[i], 0, text[i].length(), tempbounds);
                textHeight = textPaint.descent() - textPaint.ascent();
                // Same stacking as in drawText, so the bounds hold the lines as drawn. height ends
                // as the last line's offset plus half its font height.
                textOffset = textHeight / 2 - textPaint.descent() + h / 2 + textOffset + spacingLine * 1.6f;
                h = (tempbounds.bottom - tempbounds.top);
                height = (int) (textOffset + textHeight / 2);
            }
        } else {
            // Starting at 100 caps the shared size, so no line is drawn larger than 100 px even
            // when it would fit.
            int textSizeMin = 100;

            for (int i = 0; i < text.length; i++) {
                try {
                    textPaint.setTypeface(typefaces[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int sizeT = determineMaxTextSize(text[i], textPaint, getWidth() - padding * 2);
                if (sizeT < textSizeMin) {
                    textSizeMin = sizeT;
                }
            }
            // All lines share the smallest fitting size, so none overflows the width. If the lines
            // fit at 60 and 45, both use 45.
            mTextSize = textSizeMin;
            for (int i = 0; i < text.length; i++) {
                try {
                    textPaint.setTypeface(typefaces[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                textPaint.setTextSize(mTextSize);
                Rect tempbounds = new Rect();
                textPaint.getTextBounds(text[i], 0, text[i].length(), tempbounds);
                textHeight = textPaint.descent() - textPaint.ascent();
                textOffset = textHeight / 2 - textPaint.descent() + h / 2 + textOffset + spacingLine * 1.6f;
                h = (tempbounds.bottom - tempbounds.top);
                height = (int) (textOffset + textHeight / 2);
            }
        }
        // Only the height is recomputed. The width stays at its current value.
        width = getWidth();
        int h1 = 0;
        int h2 = 0;
        if (bitmapHeader != null) {
            // Scales the bitmap to the full width and keeps its aspect ratio. A 400×100 header at
            // width 800 becomes 200 px tall.
            h1 = (int) ((1.0f * bitmapHeader.getHeight() * getWidth() / bitmapHeader.getWidth()));
        }
        if (bitmapFooter != null) {
            h2 = (int) ((1.0f * bitmapFooter.getHeight() * getWidth() / bitmapFooter.getWidth()));
        }
        mWidth = width;
        // Text height plus top and bottom padding plus header and footer. For text 300, padding 20
        // and header 200, the total is 540.
        mHeight = height + padding * 2 + h1 + h2;
        realBounds.set(0, 0, mWidth, mHeight);
    }

    /**
     * Returns the text associated with this drawable. If a value hasn't been set,
     * this method will return {@code null}.
     *
     * @return The text of this drawable.
     */
    @Nullable
    public String[] getText() {
        return text;
    }

    /**
     * The current intrinsic width of the drawable or sticker.
     */
    @Override
    public int getWidth() {
        return mWidth;
    }

    /**
     * The current intrinsic height of the drawable or sticker.
     */
    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public void release() {
        super.release();
    }


    /**
     * Change text alpha
     *
     * @param alpha
     */
    @NonNull
    @Override
    public MultiLineTextSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        textPaint.setAlpha(alpha);
        // draw sets the paint's alpha from textAlpha, so the change is kept there.
        textAlpha = alpha / 255f;
        return this;
    }

    /**
     * Dont use this method
     *
     * @return always {@code null}
     */
    @NonNull
    @Override
    public Drawable getDrawable() {
        return null;
    }

    @Override
    public MultiLineTextSticker setDrawable(@Nullable Drawable drawable) {
        int sizeX = Math.round(getWidth());
        // Scales the height by the ratio of the text height to the current bounds height. With
        // height 300, bounds 540 and mHeight 540, the new height is 300. The width is unchanged.
        int sizeY = Math.round(getHeight() * (height * 1.0f / realBounds.height()));
        mWidth = sizeX;
        mHeight = sizeY;
        realBounds.set(0, 0, getWidth(), getHeight());
        return this;
    }

    /**
     * Resets the bounds to the current size; the drawable and region are ignored.
     *
     * @param drawable
     * @param region
     * @return this sticker
     */
    @NonNull
    public MultiLineTextSticker setDrawable(@Nullable Drawable drawable, @Nullable Rect region) {
        realBounds.set(0, 0, getWidth(), getHeight());
        return this;
    }

    /***
     * Scales a bitmap drawable vertically by scaleFactor and adds padding on every side;
     * other drawables are returned unchanged.
     *
     * @param image
     * @param scaleFactor
     * @return drawable object
     */
    public Drawable scaleImage(Drawable image, float scaleFactor) {
        Drawable result = image;
        if (image != null && image instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) image).getBitmap();
            int sizeX = Math.round(image.getIntrinsicWidth());
            int sizeY = Math.round(image.getIntrinsicHeight() * scaleFactor);
            // Padding is added on both sides of each dimension. A 100×50 image with scaleFactor 2
            // and padding 20 becomes 140×140.
            Bitmap bitmapResized = Bitmap.createScaledBitmap(b, padding * 2 + sizeX, padding * 2 + sizeY, false);
            result = new BitmapDrawable(context.getResources(), bitmapResized);
        }
        return result;

    }

    /**
     * Sets the typeface used for each line of text, by line index.
     *
     * @param typeface
     * @return this sticker
     */
    @NonNull
    public MultiLineTextSticker setTypeface(@Nullable Typeface[] typeface) {
        this.typefaces = typeface;
        return this;
    }

    /**
     * Change text color
     *
     * @param color
     */
    @NonNull
    public MultiLineTextSticker setTextColor(@ColorInt int color) {
        textColor = color;
        return this;
    }


    /**
     * Change text size
     *
     * @param increase is increase text size step
     */
    @NonNull
    public MultiLineTextSticker changeTextSize(boolean increase) {
        // Steps of 2 px, with no bound checked here.
        if (increase)
            textPaint.setTextSize(textPaint.getTextSize() + 2);
        else
            textPaint.setTextSize(textPaint.getTextSize() - 2);
        return this;
    }


    /**
     * Sets text alignment. Natively supports left, center, and right alignments.
     *
     * @param alignment Desired alignment for the text.
     */
    @NonNull
    public MultiLineTextSticker setTextAlign(@NonNull Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }


    public
    @NonNull
    int getTextAlign() {
        // Maps CENTER to 0, NORMAL to 1 and anything else to 2, the inverse of setTextAlign(int).
        return (alignment == Layout.Alignment.ALIGN_CENTER ? 0 : (alignment == Layout.Alignment.ALIGN_NORMAL ? 1 : 2));
    }

    @NonNull
    public MultiLineTextSticker setTextAlign(int align) {
        // Values other than 0, 1 and 2 leave the alignment unchanged.
        setTextAlign(StickerTextUtils.getAlignment(align, alignment));
        return this;

    }

    @NonNull
    public MultiLineTextSticker setMaxTextSize(@Dimension(unit = Dimension.SP) float size) {
        textPaint.setTextSize(convertSpToPx(size));
        maxTextSizePixels = textPaint.getTextSize();
        return this;
    }

    @NonNull
    public MultiLineTextSticker setMinTextSize(float minTextSizeScaledPixels) {
        minTextSizePixels = convertSpToPx(minTextSizeScaledPixels);
        return this;
    }

    @NonNull
    public MultiLineTextSticker setLineSpacing(float add, float multiplier) {
        lineSpacingMultiplier = multiplier;
        lineSpacingExtra = add;
        return this;
    }

    public float getMinTextSizePixels() {
        return minTextSizePixels;
    }

    /**
     * Returns the height of the given text laid out at the given width and text size.
     *
     * @param source               Text to measure.
     * @param availableWidthPixels Width of the area to draw the text.
     * @param textSizePixels       Text size (in pixels) to measure with.
     * @return The height of the laid out text in pixels.
     */
    protected int getTextHeightPixels(@NonNull CharSequence source, int availableWidthPixels,
                                      float textSizePixels) {
        // The text wraps at availableWidthPixels and uses the current line spacing settings.
        // Calling this changes textPaint's size.
        return StickerTextUtils.getTextHeightPixels(textPaint, source, availableWidthPixels, textSizePixels,
                lineSpacingMultiplier, lineSpacingExtra);
    }

    protected int getTextWidthPixels(@NonNull String source, float textSizePixels) {
        textPaint.setTextSize(textSizePixels);
        StaticLayout staticLayout;
        // A single line is laid out at its own measured width. For several lines, the longest by
        // character count, not by pixel width, sets the layout width.
        if (!source.contains("\n")) {
            staticLayout = new StaticLayout(source, textPaint, (int) textPaint.measureText(source),
                    Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
        } else {
            String arr[] = source.split("\n");
            String sMax = arr[0];
            for (int i = 0; i < arr.length; i++) {
                if (arr[i].length() > sMax.length()) {
                    sMax = arr[i];
                }
            }
            staticLayout = new StaticLayout(source, textPaint, (int) textPaint.measureText(sMax),
                    Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);

        }
        return staticLayout.getWidth();
    }

    /**
     * Finds the smallest whole text size at which the string is at least maxWidth wide.
     * The paint is left set to that size. An empty string has no such size: the paint keeps its
     * size, which is returned.
     *
     * @return the found text size (in pixels)
     */
    private int determineMaxTextSize(String str, Paint paint, float maxWidth) {
        int size = 0;
        if (str.isEmpty()) {
            return (int) paint.getTextSize();
        }

        // Grows the size one pixel at a time from 1, so the result is the first whole size whose
        // measured width reaches maxWidth. The paint keeps that size, which callers rely on before
        // they call setTextSize again.
        do {	paint.setTextSize(++size);
        } while(paint.measureText(str) < maxWidth);

        return size;
    }


    private int determineMaxTextSize2(String str, float maxWidth) {
        int size = 0;
        Paint paint = new Paint();
        if (str.isEmpty()) {
            return (int) paint.getTextSize();
        }
        // Uses a fresh Paint with the default typeface, so the result ignores the typefaces set on
        // this sticker.
        do {	paint.setTextSize(++size);
        } while(paint.measureText(str) < maxWidth);

        return size;
    }


    /**
     * Convenience method to convert a scaled pixel (SP) size to pixels.
     *
     * @param scaledPixels The size in SP to be converted.
     * @return The converted value in pixels.
     */
    private float convertSpToPx(float scaledPixels) {
        return StickerTextUtils.convertSpToPx(context, scaledPixels);
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public float getShadowX() {
        return shadowX;
    }

    public void setShadowX(float shadowX) {
        this.shadowX = shadowX;
    }

    public float getShadowY() {
        return shadowY;
    }

    public void setShadowY(float shadowY) {
        this.shadowY = shadowY;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public float getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(float bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public float getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(float textAlpha) {
        this.textAlpha = textAlpha;
    }

    public boolean isFitWidth() {
        return fitWidth;
    }

    public void setFitWidth(boolean fitWidth) {
        this.fitWidth = fitWidth;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public boolean isBorderRound() {
        return borderRound;
    }

    public void setBorderRound(boolean borderRound) {
        this.borderRound = borderRound;
    }

    public Bitmap getBitmapHeader() {
        return bitmapHeader;
    }

    public void setBitmapHeader(Bitmap bitmapHeader) {
        this.bitmapHeader = bitmapHeader;
    }

    public Bitmap getBitmapFooter() {
        return bitmapFooter;
    }

    public void setBitmapFooter(Bitmap bitmapFooter) {
        this.bitmapFooter = bitmapFooter;
    }
}
