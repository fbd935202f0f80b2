package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * One item on a StickerView. It is drawn in its own coordinates, 0..width by 0..height, and its
 * matrix places it on the view (move, scale, rotate).
 */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    private boolean isLocked;

    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isLocked() {
        return isLocked;
    }

    /**
     * A locked sticker is not picked up by touches, so it can't be selected, moved or deleted.
     */
    @NonNull
    public Sticker setLocked(boolean locked) {
        isLocked = locked;
        return this;
    }

    public abstract void draw(@NonNull Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Sticker setDrawable(@Nullable Drawable drawable);

    @NonNull
    public abstract Drawable getDrawable();

    @NonNull
    public abstract Sticker setAlpha(@IntRange(from = 0, to = 255) int alpha);

    /**
     * The view calls this when it drops the sticker. The base holds nothing to free; stickers
     * that hold a drawable let it go.
     */
    public void release() {
    }

    /**
     * The four corners on the view, as x, y pairs in the order left-top, right-top, left-bottom,
     * right-bottom (the order of the icon gravities).
     */
    public void getMappedBoundPoints(@NonNull float[] dst) {
        float[] src = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(dst, src);
    }

    public void getMappedCenterPoint(@NonNull PointF dst) {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        dst.set(point[0], point[1]);
    }

    /**
     * Whether the view point (x, y) falls on the sticker, its rotation and scale included.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
