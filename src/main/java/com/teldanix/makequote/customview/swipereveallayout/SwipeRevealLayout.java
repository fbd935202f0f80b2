/*
 * A row that slides sideways to uncover an actions view behind it. onMeasure sizes the layout by
 * the main child and gives the actions at most that width at full height. onLayout pins the
 * actions to the right edge and places the main row at 0, or shifted left by the actions' width
 * when mIsOpen is set. Touches pass to the children until the finger moves sideways more than the
 * touch slop; then the layout takes the gesture and follows the finger. On release it snaps
 * through setOpen, which also reports the state to the listener.
 */
package com.teldanix.makequote.customview.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two children: the first is the actions view, laid at the right edge behind the second, the main
 * row. Dragging the row to the left reveals the actions, dragging it back to the right hides them.
 * On release the row snaps open when more than half of the actions show.
 */
public class SwipeRevealLayout extends ViewGroup {
    /**
     * Both views are set in onFinishInflate from child 0 and child 1, so the layout needs exactly
     * that order in its XML.
     */
    private View mSecondaryView;
    private View mMainView;
    private boolean mIsOpen = false;
    private boolean mDragging = false;
    private float mDownX;
    /**
     * The main row's left edge at the down event; moves are added to it, so a drag that starts
     * from the open state begins at minus the actions' width rather than at 0.
     */
    private int mStartLeft;
    private int mTouchSlop;
    private OnStateChangeListener mStateChangeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSecondaryView = getChildAt(0);
        mMainView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with an exact width of 1080 and a main row measured 200 tall, the layout
        // becomes 1080 by 200, and the actions are measured at most 1080 wide and exactly 200
        // tall.
        measureChild(mMainView, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(mMainView.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(mMainView.getMeasuredHeight(), heightMeasureSpec);
        measureChild(mSecondaryView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int secondaryWidth = mSecondaryView.getMeasuredWidth();
        mSecondaryView.layout(width - secondaryWidth, 0, width, height);
        // Position comes from the open flag, so a layout pass puts the row back at its open or
        // closed place and drops any offset left by a drag.
        int left = mIsOpen ? -secondaryWidth : 0;
        mMainView.layout(left, 0, left + width, height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mStartLeft = mMainView.getLeft();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only sideways distance counts, so a vertical scroll stays with the parent. Past
                // the slop, the parent is told not to intercept for the rest of the gesture.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Returning true takes the gesture from the children, which receive a cancel, and the
        // later events go to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mStartLeft = mMainView.getLeft();
                break;
            case MotionEvent.ACTION_MOVE:
                // Clamps the new left edge between minus the actions' width and 0. Example: with
                // actions 300 wide and the row open at -300, a finger moved 100 right gives -200;
                // moved 100 left gives -400, clamped to -300.
                int left = Math.max(-mSecondaryView.getWidth(),
                        Math.min(0, mStartLeft + (int) (ev.getX() - mDownX)));
                mMainView.offsetLeftAndRight(left - mMainView.getLeft());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Snaps open only when more than half the actions show: with actions 300 wide, a
                // left edge of -151 opens and -150 closes.
                setOpen(mMainView.getLeft() < -mSecondaryView.getWidth() / 2);
                break;
        }
        // Claims every event, so a gesture that reaches this method stays with the layout through
        // its up or cancel.
        return true;
    }

    /**
     * Shows (true) or hides (false) the actions at once, and tells the state listener.
     */
    public void setOpen(boolean open) {
        // The move happens at once with no animation; the flag is set first because onLayout uses
        // it on later passes.
        mIsOpen = open;
        int left = open ? -mSecondaryView.getWidth() : 0;
        mMainView.offsetLeftAndRight(left - mMainView.getLeft());
        if (mStateChangeListener != null) {
            // Runs on every call, including the snap after each drag and the call made when
            // binding, even when the state did not change.
            mStateChangeListener.onStateChanged(open);
        }
    }

    void setOnStateChangeListener(OnStateChangeListener listener) {
        mStateChangeListener = listener;
    }

    interface OnStateChangeListener {
        void onStateChanged(boolean open);
    }
}
