/*
 * Binds AddTypoActivity's text-style control panel to one TextSticker, so each control edits that
 * sticker and then asks the StickerView to redraw. init looks up every control by id in the
 * activity and installs listeners for text, shadow and background colors, shadow offset and blur,
 * opacities, rounded border, stroke, and font. It then slides the panel up. A tab row picks which
 * of four sub-panels (style, color, shadow, background) is visible, sliding it in from the side
 * that matches the direction of travel.
 */
package com.teldanix.makequote.customview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldanix.makequote.R;
import com.teldanix.makequote.activity.AddTypoActivity;
import com.teldanix.makequote.adapter.FontAdapter;
import com.teldanix.makequote.util.FontProvider;
import com.garbevio.huy.mylibs.SwitchMultiButton;
import com.garbevio.huy.utils.AnimationUtils;
import com.garbevio.huy.utils.UtilTouch;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

/**
 * Holds view references filled in by init; every instance method needs init to have run first,
 * only the static hide does not.
 */
public class TypoHelper {
    RelativeLayout rootLayout;
    SwitchMultiButton switchMultiButton;
    ToolsColor toolsColorText, toolsColorShadow, toolsColorBgTypo;
    ImageView ivHide;
    SeekBar sbShadowX, sbShadowY, sbShadowRadius, sbBgOpacity, sbTextOpacity;
    LinearLayout llColor, llStyle, llShadow, llBg;
    RecyclerView rvStyle;
    CheckBox cbRounded;
    SeekBar sbRoundRadius, sbRoundSize;

    private TypoHelper() {
    }

    /**
     * Returns a new helper on each call; nothing is shared between calls.
     */
    public static TypoHelper getInstance() {
        return new TypoHelper();
    }


    public TypoHelper init(final TextSticker textSticker, final AddTypoActivity activity, final StickerView stickerView) {
        rootLayout = activity.findViewById(R.id.layout_typo_controller);
        switchMultiButton = activity.findViewById(R.id.switch_multi_button);
        // Starts the direction tracking at the tab already selected, so the first switch animates
        // from the correct side.
        lastPosition = switchMultiButton.getSelectedTab();

        toolsColorText = activity.findViewById(R.id.tool_color_text_typo);
        toolsColorShadow = activity.findViewById(R.id.tool_color_shadow_typo);
        toolsColorBgTypo = activity.findViewById(R.id.tool_color_bg_typo);
        ivHide = activity.findViewById(R.id.iv_hide_controller);

        sbShadowX = activity.findViewById(R.id.sb_shadowx);
        sbShadowY = activity.findViewById(R.id.sb_shadowy);
        sbShadowRadius = activity.findViewById(R.id.sb_shadow_radius);

        sbBgOpacity = activity.findViewById(R.id.sb_opacity_bg);
        sbTextOpacity = activity.findViewById(R.id.sb_opacity_text);
        llColor = activity.findViewById(R.id.ll_typo_color);
        llShadow = activity.findViewById(R.id.ll_typo_shadow);
        llStyle = activity.findViewById(R.id.ll_typo_style);
        llBg = activity.findViewById(R.id.ll_bg_typo);

        rvStyle = activity.findViewById(R.id.rv_style);
        cbRounded = activity.findViewById(R.id.cb_rounded);
        sbRoundRadius = activity.findViewById(R.id.sb_round_radius);
        sbRoundSize = activity.findViewById(R.id.sb_round_size);


        // Each color picker edits one property of the same sticker, then invalidates the sticker
        // view so the change is redrawn.
        toolsColorText.setListener(color -> {
            textSticker.setTextColor(color);
            stickerView.invalidate();

        });

        toolsColorShadow.setListener(color -> {
            textSticker.setShadowColor(color);
            stickerView.invalidate();

        });
        toolsColorBgTypo.setListener(color -> {
            textSticker.setBgColor(color);
            stickerView.invalidate();

        });

        // Shadow offset and blur take the raw progress, so each is limited to 0 through 10.
        sbShadowX.setMax(10);
        sbShadowY.setMax(10);
        sbShadowRadius.setMax(10);

        // The change is applied on every progress update, from the user or from code alike,
        // because the boolean is not checked.
        sbShadowX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                textSticker.setShadowX(i);
                stickerView.invalidate();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbShadowY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                textSticker.setShadowY(i);
                stickerView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbShadowRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                textSticker.setShadowRadius(i);
                stickerView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbBgOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress maps to alpha as progress times 2 divided by 100. For example, 25 gives
                // 0.5 and 50 gives 1.0. The text opacity bar below uses the same mapping.
                textSticker.setBgAlpha(i * 2f / 100);
                stickerView.invalidate();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbTextOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                textSticker.setTextAlpha(i * 2f / 100);
                stickerView.invalidate();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Tapping the hide icon slides the panel down; the bound listeners stay in place, so show
        // can bring it back as it was.
        UtilTouch.getInstance().setOnCustomTouchViewAlphaNotOther(ivHide, (view, motionEvent) -> hide());
        switchMultiButton.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                // All four sub-panels are hidden first, so only the chosen one is left showing.
                hideOther();

                switch (position) {
                    case 0:
                        // Moving to a lower tab index slides the panel in from the left, and
                        // moving to a higher one from the right. Tab indexes 0 to 3 map to style,
                        // color, shadow and background. When the index is unchanged, no animation
                        // call runs.
                        if (lastPosition > position) {
                            AnimationUtils.showFromLeft(llStyle);
                        } else if (lastPosition < position) {
                            AnimationUtils.showFromRight(llStyle);

                        }
                        break;
                    case 1:
                        if (lastPosition > position) {
                            AnimationUtils.showFromLeft(llColor);
                        } else if (lastPosition < position) {
                            AnimationUtils.showFromRight(llColor);

                        }
                        break;
                    case 2:
                        if (lastPosition > position) {
                            AnimationUtils.showFromLeft(llShadow);
                        } else if (lastPosition < position) {
                            AnimationUtils.showFromRight(llShadow);

                        }
                        break;
                    case 3:
                        if (lastPosition > position) {
                            AnimationUtils.showFromLeft(llBg);
                        } else if (lastPosition < position) {
                            AnimationUtils.showFromRight(llBg);

                        }
                        break;
                }
                // Stored after the switch so the next change can tell its direction. It starts at
                // the tab that the tab row shows when the panel is bound.
                lastPosition = position;
            }
        });

        cbRounded.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Toggles the rounded border and enables the stroke-width bar with it, so the
                // width can be changed only while the box is checked.
                textSticker.setBorderRound(b);
                stickerView.invalidate();
                sbRoundSize.setEnabled(b);
            }
        });

        sbRoundRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Corner radius and stroke width receive the raw progress unchanged.
                textSticker.setStrokeCorner(i);
                stickerView.invalidate();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbRoundSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                textSticker.setStrokeWidth(i);
                stickerView.invalidate();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        rvStyle.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter lists FontProvider's font names, and the clicked index is reused to fetch
        // the typeface, so both must come in the same order. setPosition marks the chosen row.
        FontAdapter fontAdapter = new FontAdapter(FontProvider.getInstance(activity).getFontNames());
        fontAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                fontAdapter.setPosition(position);
                textSticker.setTypeface(FontProvider.getInstance(activity).getTypeFaceNumber(position));
                stickerView.invalidate();

            }
        });
        rvStyle.setAdapter(fontAdapter);

        // The panel is shown only after every listener is attached, so no control is live before
        // it is wired.
        show();
        return this;
    }


    /**
     * Tab index from the previous switch. The field initializer runs at construction, and init
     * then overwrites it from the tab row.
     */
    private int lastPosition = 0;

    /**
     * Hides the four sub-panels without animation; the root panel itself stays visible.
     */
    public void hideOther() {
        llBg.setVisibility(View.GONE);
        llStyle.setVisibility(View.GONE);
        llShadow.setVisibility(View.GONE);
        llColor.setVisibility(View.GONE);
    }

    public void show() {
        // bringToFront runs before the slide so the panel draws above its sibling views while it
        // moves.
        rootLayout.bringToFront();
        AnimationUtils.slideToUp(rootLayout);
    }

    public void hide() {
        AnimationUtils.slideToDown(rootLayout, null);

    }

    /**
     * Slides the panel down by looking it up in the given activity, for callers without a helper
     * instance. It leaves all listeners untouched.
     */
    public static void hide(AddTypoActivity addTypoActivity) {
        AnimationUtils.slideToDown(addTypoActivity.findViewById(R.id.layout_typo_controller), null);

    }
}
