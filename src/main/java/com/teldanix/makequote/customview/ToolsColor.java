/*
 * A color picker panel that offers a horizontal row of palette swatches and a color seek bar,
 * showing one at a time. Any chosen color goes to a single ColorListener. init inflates the
 * layout, builds the swatch list from a color array resource and wires both pickers to the same
 * callback. Tapping the change label swaps which picker is visible, with a slide-in animation.
 * Colors picked before setListener is called are dropped, since both handlers check for a null
 * callback.
 */
package com.teldanix.makequote.customview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldanix.makequote.R;
import com.garbevio.huy.colorseekbar.ColorSeekBar;

import java.util.AbstractList;
import java.util.List;

public class ToolsColor extends RelativeLayout {
    private ColorSeekBar sb_color;
    private RecyclerView rv_color;
    private TextView tv_change;
    /**
     * Receives colors from both pickers; it can be set or replaced at any time after construction.
     */
    private ColorListener callback;

    public void setListener(ColorListener callback) {
        this.callback = callback;
    }

    private int[] pallete;

    private static final int TYPE_SEEKBAR = 0;
    private static final int TYPE_RECYCLERVIEW = 1;
    /**
     * Starts as the swatch row to match the visibility set at the end of init; changeType depends
     * on the two agreeing.
     */
    private int currentType = TYPE_RECYCLERVIEW;

    public ToolsColor(Context context) {
        super(context);
        init();
    }

    public ToolsColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public ToolsColor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_tools_color, this);
        tv_change = this.findViewById(R.id.tv_change);
        rv_color = this.findViewById(R.id.rv_color);
        sb_color = this.findViewById(R.id.sb_color);

        pallete = getResources().getIntArray(R.array.color_items);
        // The list reads straight from the int array, so the adapter and the click handler share
        // the same values and positions. For example, tapping position 2 reports pallete[2].
        List<Integer> lst = asList(pallete);
        ColorAdapter colorAdapter = new ColorAdapter(lst);
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (callback != null) {
                    callback.OnColor(lst.get(position));
                }
            }
        });
        rv_color.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_color.setAdapter(colorAdapter);
        rv_color.invalidate();

        sb_color.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                if (callback != null) {
                    callback.OnColor(color);
                }
            }
        });


        tv_change.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                changeType();
            }
        });

        // This initial state must agree with currentType; otherwise the first tap on the change
        // label would hide a view that is already hidden.
        sb_color.setVisibility(View.GONE);
        rv_color.setVisibility(View.VISIBLE);
    }


    /**
     * Toggles between the two pickers. The outgoing one is hidden at once, and the other slides
     * in: the swatch row from above, the seek bar from below.
     */
    private void changeType() {
        if (currentType == TYPE_SEEKBAR) {
            currentType = TYPE_RECYCLERVIEW;
            sb_color.setVisibility(View.GONE);
            showFromTop(rv_color);
        } else {
            currentType = TYPE_SEEKBAR;
            rv_color.setVisibility(View.GONE);
            showFromBottom(sb_color);
        }
    }

    /**
     * Wraps the array without copying and boxes each int on get; size follows the array length.
     * The list is read-only because AbstractList's set and add throw
     * UnsupportedOperationException.
     */
    public List<Integer> asList(final int[] colors) {
        return new AbstractList<Integer>() {
            @Override
            public Integer get(int i) {
                return colors[i];
            }

            @Override
            public int size() {
                return colors.length;
            }
        };
    }


    /**
     * Inflates one swatch per color and paints its card with that color.
     */
    public class ColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        private int height = 0;

        public ColorAdapter(List<Integer> arrColor) {
            super(R.layout.item_color, arrColor);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer color) {
            CardView iv_color = helper.getView(R.id.iv_color);
            iv_color.setCardBackgroundColor(color);
        }
    }

    public interface ColorListener {
        void OnColor(int color);
    }


    /**
     * Slides the view from one full height above its place down into place over 400 ms. The view
     * is made visible right after the animation starts, and with fill off it rests at its own
     * layout position when done.
     */
    public static void showFromTop(View view) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(400);
        slide.setFillAfter(false);
        slide.setFillEnabled(false);
        view.startAnimation(slide);
        view.setVisibility(View.VISIBLE);

        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same as showFromTop but starting one full height below, so the view rises into place.
     */
    public static void showFromBottom(View view) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(400);
        slide.setFillAfter(false);
        slide.setFillEnabled(false);
        view.startAnimation(slide);
        view.setVisibility(View.VISIBLE);

        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
