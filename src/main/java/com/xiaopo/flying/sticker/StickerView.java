package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of stickers over its children. A touch on a sticker selects it and drags it; a touch on
 * a corner icon of the selected sticker goes to the icon's event; the listener is told of each.
 * Stickers are drawn in dispatchDraw, so a capture of the view with View.draw includes them.
 */
public class StickerView extends FrameLayout {
    /**
     * Flags of addSticker(Sticker, int): centre, or pushed to one or two edges.
     */
    public static final int POSITION_CENTER = 1;
    public static final int POSITION_TOP = 2;
    public static final int POSITION_BOTTOM = 4;
    public static final int POSITION_LEFT = 8;
    public static final int POSITION_RIGHT = 16;

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ICON = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;

    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private boolean locked;
    private boolean constrained;
    private boolean showBorderAndIcon;
    private OnStickerOperationListener onStickerOperationListener;

    // The state at the last ACTION_DOWN, from which moves are measured.
    private int currentMode = MODE_NONE;
    private float downX;
    private float downY;
    private final Matrix downMatrix = new Matrix();
    private final PointF midPoint = new PointF();
    private float downDistance;
    private float downAngle;
    // The last tap on a sticker, to tell a double tap.
    private Sticker lastTapSticker;
    private long lastTapTime;

    private final float[] bounds = new float[8];

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 15 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null && showBorderAndIcon) {
            handlingSticker.getMappedBoundPoints(bounds);
            // Corners in the order left-top, right-top, left-bottom, right-bottom.
            canvas.drawLine(bounds[0], bounds[1], bounds[2], bounds[3], borderPaint);
            canvas.drawLine(bounds[2], bounds[3], bounds[6], bounds[7], borderPaint);
            canvas.drawLine(bounds[6], bounds[7], bounds[4], bounds[5], borderPaint);
            canvas.drawLine(bounds[4], bounds[5], bounds[0], bounds[1], borderPaint);
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas, bounds[icon.getGravity() * 2], bounds[icon.getGravity() * 2 + 1], iconRadius);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentMode == MODE_DRAG) {
                    handlingSticker.getMatrix().set(downMatrix);
                    handlingSticker.getMatrix().postTranslate(event.getX() - downX, event.getY() - downY);
                    if (constrained) {
                        constrainSticker(handlingSticker);
                    }
                    invalidate();
                } else if (currentMode == MODE_ICON) {
                    currentIcon.getIconEvent().onActionMove(this, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        currentIcon = findCurrentIcon(downX, downY);
        if (currentIcon != null) {
            currentMode = MODE_ICON;
        } else {
            handlingSticker = findHandlingSticker(downX, downY);
            currentMode = handlingSticker != null ? MODE_DRAG : MODE_NONE;
        }
        if (handlingSticker == null) {
            return;
        }
        downMatrix.set(handlingSticker.getMatrix());
        handlingSticker.getMappedCenterPoint(midPoint);
        downDistance = distanceFromMid(downX, downY);
        downAngle = angleAroundMid(downX, downY);
        if (currentMode == MODE_ICON) {
            currentIcon.getIconEvent().onActionDown(this, event);
        } else if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerTouchedDown(handlingSticker);
        }
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        boolean tap = Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop;
        if (currentMode == MODE_ICON) {
            currentIcon.getIconEvent().onActionUp(this, event);
        } else if (currentMode == MODE_DRAG && onStickerOperationListener != null) {
            if (!tap) {
                onStickerOperationListener.onStickerDragFinished(handlingSticker);
            } else if (handlingSticker == lastTapSticker
                    && event.getDownTime() - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                lastTapSticker = null;
                onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
            } else {
                lastTapSticker = handlingSticker;
                lastTapTime = event.getEventTime();
                onStickerOperationListener.onStickerClicked(handlingSticker);
            }
        } else if (currentMode == MODE_NONE && onStickerOperationListener != null) {
            onStickerOperationListener.onTouchOutsideSticker();
        }
        currentMode = MODE_NONE;
        invalidate();
    }

    /**
     * An icon of the selected sticker under (x, y), while icons show.
     */
    private BitmapStickerIcon findCurrentIcon(float x, float y) {
        if (handlingSticker == null || !showBorderAndIcon) {
            return null;
        }
        handlingSticker.getMappedBoundPoints(bounds);
        for (BitmapStickerIcon icon : icons) {
            float dx = x - bounds[icon.getGravity() * 2];
            float dy = y - bounds[icon.getGravity() * 2 + 1];
            if (dx * dx + dy * dy <= iconRadius * iconRadius) {
                return icon;
            }
        }
        return null;
    }

    /**
     * The topmost unlocked sticker under (x, y), or null.
     */
    private Sticker findHandlingSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (!sticker.isLocked() && sticker.contains(x, y)) {
                return sticker;
            }
        }
        return null;
    }

    /**
     * Moves the sticker back so that its centre stays on the view.
     */
    private void constrainSticker(Sticker sticker) {
        PointF center = new PointF();
        sticker.getMappedCenterPoint(center);
        float dx = Math.min(Math.max(center.x, 0), getWidth()) - center.x;
        float dy = Math.min(Math.max(center.y, 0), getHeight()) - center.y;
        sticker.getMatrix().postTranslate(dx, dy);
    }

    private float distanceFromMid(float x, float y) {
        return (float) Math.hypot(x - midPoint.x, y - midPoint.y);
    }

    private float angleAroundMid(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - midPoint.y, x - midPoint.x));
    }

    /**
     * Scales the current sticker about its centre by the finger's distance from it, relative to
     * the distance at the last down.
     */
    void zoomCurrentSticker(MotionEvent event) {
        float scale = distanceFromMid(event.getX(), event.getY()) / downDistance;
        handlingSticker.getMatrix().set(downMatrix);
        handlingSticker.getMatrix().postScale(scale, scale, midPoint.x, midPoint.y);
        invalidate();
    }

    /**
     * Rotates the current sticker about its centre by the angle the finger has turned around it
     * since the last down.
     */
    void rotateCurrentSticker(MotionEvent event) {
        handlingSticker.getMatrix().set(downMatrix);
        handlingSticker.getMatrix().postRotate(angleAroundMid(event.getX(), event.getY()) - downAngle,
                midPoint.x, midPoint.y);
        invalidate();
    }

    /**
     * Adds the sticker at its own size, placed by the POSITION_ flags, and selects it.
     */
    @NonNull
    public StickerView addSticker(@NonNull Sticker sticker, int position) {
        float offsetX = (getWidth() - sticker.getWidth()) / 2f;
        float offsetY = (getHeight() - sticker.getHeight()) / 2f;
        if ((position & POSITION_TOP) != 0) {
            offsetY = 0;
        } else if ((position & POSITION_BOTTOM) != 0) {
            offsetY = getHeight() - sticker.getHeight();
        }
        if ((position & POSITION_LEFT) != 0) {
            offsetX = 0;
        } else if ((position & POSITION_RIGHT) != 0) {
            offsetX = getWidth() - sticker.getWidth();
        }
        sticker.getMatrix().postTranslate(offsetX, offsetY);
        return addStickerImmediately(sticker);
    }

    /**
     * Adds the sticker with its left-top at (x + w * xPercent, y + h * yPercent), turned by rotate
     * degrees about its centre, and selects it. A sticker larger than w by h is scaled down to fit.
     */
    @NonNull
    public StickerView addSticker(@NonNull Sticker sticker, int w, int h, int x, int y,
                                  float xPercent, float yPercent, float rotate) {
        float scale = Math.min(1f, Math.min(w * 1f / sticker.getWidth(), h * 1f / sticker.getHeight()));
        Matrix matrix = sticker.getMatrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(x + w * xPercent, y + h * yPercent);
        PointF center = new PointF();
        sticker.getMappedCenterPoint(center);
        matrix.postRotate(rotate, center.x, center.y);
        return addStickerImmediately(sticker);
    }

    private StickerView addStickerImmediately(Sticker sticker) {
        stickers.add(sticker);
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    public boolean removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        if (sticker == null || !stickers.remove(sticker)) {
            return false;
        }
        handlingSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        sticker.release();
        invalidate();
        return true;
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public void setIcons(@NonNull List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /**
     * A locked view passes touches on without handling them.
     */
    @NonNull
    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    /**
     * When constrained, a dragged sticker's centre stays on the view.
     */
    @NonNull
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    /**
     * Shows the border and icons of the selected sticker.
     */
    public void setShowBorderAndIcon() {
        showBorderAndIcon = true;
        invalidate();
    }

    /**
     * Hides the border and icons (before a capture, or when the user touches outside); the
     * selection stays.
     */
    public void clearAllStickerBox() {
        showBorderAndIcon = false;
        invalidate();
    }

    @NonNull
    public StickerView setOnStickerOperationListener(OnStickerOperationListener onStickerOperationListener) {
        this.onStickerOperationListener = onStickerOperationListener;
        return this;
    }

    OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);

        void onTouchOutsideSticker();
    }
}
