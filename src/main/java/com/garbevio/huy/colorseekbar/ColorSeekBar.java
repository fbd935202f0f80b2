/*
 * Maps a touch along a horizontal gradient bar to a position from 0 to 100, and turns that
 * position back into a colour by interpolating the same colour stops the bar is painted with.
 * onSizeChanged sets the bar rectangle and shader that onDraw and onTouchEvent both read, so the
 * view must be laid out before touches give real positions. Each touch stores the position, tells
 * the listener and redraws the thumb.
 */
package com.garbevio.huy.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garbevio.huy.utils.ConvertUtil;

/**
 * A bar of colours from black through the hues to white. Touching or dragging picks the colour under
 * the finger and reports it with the bar position (0..100). There is no alpha bar: the colour is
 * opaque and the alpha position stays 0.
 */
public class ColorSeekBar extends View {
    /**
     * Eight evenly spaced stops shared by the gradient shader and getColor; changing them changes
     * both the drawing and the reported colour.
     */
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    private static final int MAX_POSITION = 100;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBarRect = new RectF();
    private int mColorBarPosition = 0;
    private int mAlphaBarPosition = 0;
    private OnColorChangeListener mOnColorChangeListener;

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.spec(MeasureSpec.getMode(heightMeasureSpec));
        // Asks for 30dp of height; resolveSize lets an exact parent size win and caps the height
        // at an at-most limit.
        int height = resolveSize(ConvertUtil.dpToPx(getContext(), 30), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float barHeight = h / 3f;
        // The bar is the middle third of the height and is inset by half the height on each side,
        // so a thumb of radius h/2 fits at both ends: for w=300, h=90 the bar spans x 45..255 and
        // y 30..60.
        mBarRect.set(h / 2f, (h - barHeight) / 2f, w - h / 2f, (h + barHeight) / 2f);
        // With null positions the stops are spread evenly from the bar's left to its right, the
        // same spacing getColor assumes.
        mBarPaint.setShader(new LinearGradient(mBarRect.left, 0, mBarRect.right, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mBarRect, mBarRect.height() / 2, mBarRect.height() / 2, mBarPaint);
        // Position 0 puts the thumb centre on the bar's left end and 100 on its right end.
        float x = mBarRect.left + mBarRect.width() * mColorBarPosition / MAX_POSITION;
        mThumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, getHeight() / 2f, getHeight() / 2f, mThumbPaint);
        mThumbPaint.setColor(getColor());
        // Inner disc 3dp smaller in the picked colour, leaving a white ring from the outer disc.
        canvas.drawCircle(x, getHeight() / 2f, getHeight() / 2f - ConvertUtil.dpToPx(getContext(), 3), mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the drag; DOWN has no break and falls
                // through, so the first touch also picks a colour.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Before layout the width is 0 and the fraction falls back to 0. Example: bar left
                // 45, width 210, x=150 gives 0.5 and position 50; touches past either end clamp to
                // 0 or 100.
                float fraction = mBarRect.width() > 0 ? (event.getX() - mBarRect.left) / mBarRect.width() : 0;
                mColorBarPosition = Math.round(Math.max(0f, Math.min(1f, fraction)) * MAX_POSITION);
                Logger.i("colorBarPosition " + mColorBarPosition);
                if (mOnColorChangeListener != null) {
                    mOnColorChangeListener.onColorChangeListener(mColorBarPosition, mAlphaBarPosition, getColor());
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The colour at the bar position, mixed between the two nearest colours of the bar.
     */
    private int getColor() {
        // Scales the position onto the 7 gaps between stops. Position 50 gives pos 3.5, so i=3
        // (green) and t=0.5 toward cyan, which yields rgb(0,255,128). i is capped at 6, so
        // position 100 gives t=1 and exactly white rather than indexing past the array.
        float pos = (float) mColorBarPosition / MAX_POSITION * (COLORS.length - 1);
        int i = Math.min((int) pos, COLORS.length - 2);
        float t = pos - i;
        int from = COLORS[i], to = COLORS[i + 1];
        return Color.rgb(Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        mOnColorChangeListener = onColorChangeListener;
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }
}
