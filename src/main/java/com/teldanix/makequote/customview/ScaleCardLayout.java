/*
 * A card that sizes itself to a width-to-height ratio inside the space its parent offers. When
 * inflated with attributes, the ratio comes from styled attributes, defaulting to 720 by 720,
 * which gives a square. The context-only constructor skips Init and keeps 640 by 360.
 */
package com.teldanix.makequote.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import com.teldanix.makequote.R;

public class ScaleCardLayout extends CardView {

    public int mAspectRatioWidth = 640;
    public int mAspectRatioHeight = 360;


    public ScaleCardLayout(Context context) {
        super(context);
    }


    public ScaleCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context, attrs);
    }

    public ScaleCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init(context, attrs);
    }


    private void Init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PreviewImageView);
        mAspectRatioWidth = ta.getInt(R.styleable.PreviewImageView_previewWidthRatio, 720);
        mAspectRatioHeight = ta.getInt(R.styleable.PreviewImageView_previewHeightRatio, 720);
        ta.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With equal ratio parts, the width spec is passed as the height spec too, so the card
        // becomes square at the parent's width.
        if (mAspectRatioHeight == mAspectRatioWidth) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            return;
        }

        int originalWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Fit to the width first, and fit to the height only if that overflows. For 640 by 360 at
        // width 1080, height is 607 and is kept if the parent allows 607. With only 500 of height,
        // width becomes 500*640/360 = 888 and height 500.
        int calculatedHeight = originalWidth * mAspectRatioHeight / mAspectRatioWidth;
        int finalWidth, finalHeight;
        if (calculatedHeight > originalHeight) {
            finalWidth = originalHeight * mAspectRatioWidth / mAspectRatioHeight;
            finalHeight = originalHeight;
        } else {
            finalWidth = originalWidth;
            finalHeight = calculatedHeight;
        }
        // Both sizes are passed as EXACTLY so CardView lays out its children inside the computed
        // box.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.EXACTLY)
        );
    }


}
