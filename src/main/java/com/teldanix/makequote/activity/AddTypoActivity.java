/*
 * Lets the user decorate a photo, whose file path arrives in the launching intent, with text and
 * image stickers, a crop, a GPU filter or a stack blur, then save one combined picture. Glide
 * decodes the file, and the result is fitted into a box the width of the screen and the screen
 * height less 110dp. The photo is shown either through the GPUImageView (filters) or the ImageView
 * (blur), and imageState records which of the two supplies the saved background. Stickers sit in a
 * StickerView inside frameCapture, and each menu tap sets currentState, which showHideTools turns
 * into sliding panels or the sticker sheet. Text comes from an input dialog or from
 * PickStatusActivity; a picked text is line-wrapped and then, depending on newText, either
 * replaces the selected text sticker or pre-fills a dialog for a new one.
 */
package com.teldanix.makequote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.commit451.nativestackblur.NativeStackBlur;
import com.teldanix.makequote.MyApplication;
import com.teldanix.makequote.MyConfig;
import com.teldanix.makequote.R;
import com.teldanix.makequote.adapter.FilterAdapter;
import com.teldanix.makequote.adapter.MenuAdapter;
import com.teldanix.makequote.customview.TypoHelper;
import com.teldanix.makequote.dialog.DialogInputText;
import com.teldanix.makequote.fragment.StickerDownloadFragment;
import com.teldanix.makequote.model.FileModel;
import com.teldanix.makequote.model.FilterInfo;
import com.teldanix.makequote.model.MenuItem;
import com.teldanix.makequote.model.TextObject;
import com.teldanix.makequote.util.BitmapUtils;
import com.teldanix.makequote.util.FileUtil;
import com.teldanix.makequote.util.FontProvider;
import com.teldanix.makequote.util.InstaFilterUtils;
import com.garbevio.huy.asyntask.IDoBackGround;
import com.garbevio.huy.asyntask.IHandler;
import com.garbevio.huy.base.BaseActivityCompat;
import com.garbevio.huy.utils.AnimationUtils;
import com.garbevio.huy.utils.ConvertUtil;
import com.garbevio.huy.utils.Log;
import com.garbevio.huy.utils.PDUtils;
import com.garbevio.huy.utils.UtilTouch;
import com.garbevio.huy.utils.UtilWork;
import com.snatik.storage.Storage;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerIconEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class AddTypoActivity extends BaseActivityCompat {

    private static final String TAG = AddTypoActivity.class.getName();

    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    @BindView(R.id.sticker_view)
    StickerView stickerView;

    @BindView(R.id.layout_text_setting)
    FrameLayout layout_setting_text;

    @BindView(R.id.layout_blur)
    LinearLayout layout_blur;

    @BindView(R.id.frame_capture)
    FrameLayout frameCapture;


    @BindView(R.id.gpu_photo)
    GPUImageView gpuImage;

    @BindView(R.id.sb_blur_image)
    SeekBar sb_blur_image;

    @BindView(R.id.layout_filter)
    LinearLayout layout_filter;

    @BindView(R.id.rv_filter)
    RecyclerView rv_filter;

    private static final int REQUEST_CODE_CHANGE_TYPO = 11;
    /**
     * Request codes checked in onActivityResult: a crop result reloads the photo from the cache
     * file, and a text result goes through the word-count line wrapping.
     */
    private static final int REQUEST_CODE_CROP = 12;
    private static final int REQUEST_CODE_TEXT = 13;

    /**
     * Set once from the "path" extra and never reassigned, so every crop request sends
     * CropActivity the same path this activity started with, even after an earlier crop.
     */
    private String pathOrginal;
    /**
     * Points at the intent's file at first and at cacheDir/crop.png after a crop; the GPUImageView
     * is always given this URI, not a bitmap.
     */
    private Uri uriImage;

    private FontProvider fontProvider;

    /**
     * Read only by showHideTools; set by the menu and by the sticker click and outside-touch
     * callbacks.
     */
    private MenuState currentState = MenuState.NONE;
    /**
     * Tells onActivityResult what a picked text is for: true pre-fills a dialog that adds a new
     * sticker, false replaces the text of the currently selected TextSticker.
     */
    private boolean newText = true;

    public enum MenuState {
        NONE, CROP, TEXT, STICKER, FILTER, BLUR
    }

    public enum ImageState {
        NONE, BLUR, FILTER
    }

    /**
     * Set to BLUR when the blur slider is released and to FILTER when a filter is tapped. onDone
     * uses the blurred bitmap only for BLUR with a non-null mBitmapBlured; every other case
     * re-renders mBitmap with posFilter, including the initial NONE.
     */
    private ImageState imageState = ImageState.NONE;
    private MyApplication myApplication;


    /**
     * The latest blur result, always computed from mBitmap and never from an earlier blur. It
     * stays null until the slider moves and is reset to null after a crop.
     */
    private Bitmap mBitmapBlured;
    /**
     * The decoded photo (or crop) as delivered by Glide; it is the source for both blur and the
     * final filter render.
     */
    private Bitmap mBitmap;
    @BindView(R.id.frame_center)
    FrameLayout frameLayout;

    /**
     * Index of the last tapped filter. It starts at 0, the first entry of filterArray, and onDone
     * passes it to InstaFilterUtils.getFilter.
     */
    private int posFilter;

    /**
     * The area the photo must fit into; wLayout and hLayout are the fitted size of frameCapture
     * inside it.
     */
    private int maxWidth, maxHeight;
    private int wBitmap, hBitmap, wLayout, hLayout;
    private float maxRatio;
    private List<FilterInfo> filterArray = new ArrayList<>();

    /**
     * Only the list position reaches InstaFilterUtils.getFilter, so this order must stay aligned
     * with the indices that method uses. It appends without clearing and is called only from
     * initRecyclerViewFilter.
     */
    private void initFilterArray() {
        filterArray.add(new FilterInfo("Normal", R.mipmap.filter_normal));
        filterArray.add(new FilterInfo("Amaro", R.mipmap.filter_amaro));
        filterArray.add(new FilterInfo("Rise", R.mipmap.filter_rise));
        filterArray.add(new FilterInfo("Hudson", R.mipmap.filter_hudson));
        filterArray.add(new FilterInfo("Xproii", R.mipmap.filter_xproii));
        filterArray.add(new FilterInfo("Sierra", R.mipmap.filter_sierra));
        filterArray.add(new FilterInfo("Lomofi", R.mipmap.filter_lomofi));
        filterArray.add(new FilterInfo("Earlybird", R.mipmap.filter_earlybird));
        filterArray.add(new FilterInfo("Sutro", R.mipmap.filter_sutro));
        filterArray.add(new FilterInfo("Toaster", R.mipmap.filter_toaster));
        filterArray.add(new FilterInfo("Brannan", R.mipmap.filter_brannan));
        filterArray.add(new FilterInfo("Inkwell", R.mipmap.filter_inkwell));
        filterArray.add(new FilterInfo("Walden", R.mipmap.filter_walden));
        filterArray.add(new FilterInfo("Hefe", R.mipmap.filter_hefe));
        filterArray.add(new FilterInfo("Velencia", R.mipmap.filter_valencia));
        filterArray.add(new FilterInfo("Nashville", R.mipmap.filter_nashville));
        filterArray.add(new FilterInfo("1977", R.mipmap.filter_1977));
        filterArray.add(new FilterInfo("Lordkel", R.mipmap.filter_lordkel));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_typo);
        ButterKnife.bind(this);
        MyConfig.init(this);
        myApplication = (MyApplication) getApplication();
        fontProvider = FontProvider.getInstance(this);
        maxWidth = MyConfig.SCREENWIDTH;
        // The photo area is the full screen width and the screen height less 110dp.
        maxHeight = MyConfig.SCREENHEIGHT - ConvertUtil.dpToPx(this, 110);
        // Width-to-height ratio of the photo area. For example, 1080 px by 1600 px gives 0.675.
        maxRatio = maxWidth * 1.0f / maxHeight;
        // The outer frame gets the whole area; frameCapture is sized inside it once the bitmap's
        // ratio is known.
        frameLayout.getLayoutParams().width = maxWidth;
        frameLayout.getLayoutParams().height = maxHeight;


        // The "path" extra is required, because new File(null) throws NullPointerException.
        pathOrginal = getIntent().getStringExtra("path");
        Log.e(pathOrginal);
        uriImage = Uri.fromFile(new File(pathOrginal));

        // Disk and memory caching are turned off, so the file is decoded afresh. Nothing in this
        // activity touches the UI that needs the bitmap until onResourceReady runs.
        Glide.with(this)
                .asBitmap()
                .load(uriImage)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mBitmap = resource;
                        wBitmap = resource.getWidth();
                        hBitmap = resource.getHeight();
                        float ratio = wBitmap * 1.0f / hBitmap;
                        // Fit by comparing ratios. A 4000x3000 photo (1.333 >= 0.675) gets width
                        // 1080 and height 1080/1.333 = 810. A 1000x2000 photo (0.5 < 0.675) gets
                        // height 1600 and width 800.
                        if (ratio >= maxRatio) {
                            wLayout = maxWidth;
                            hLayout = (int) (maxWidth / ratio);
                        } else {
                            hLayout = maxHeight;
                            wLayout = (int) (maxHeight * ratio);
                        }
                        // frameCapture is what onDone snapshots, so giving it the fitted size
                        // keeps the snapshot to the photo's area.
                        frameCapture.getLayoutParams().height = hLayout;
                        frameCapture.getLayoutParams().width = wLayout;
                        // The ImageView holds the unfiltered bitmap but starts hidden; the
                        // GPUImageView is shown first, and the ImageView appears only when the
                        // blur slider is touched.
                        ivPhoto.setImageBitmap(resource);
                        ivPhoto.setVisibility(View.GONE);
                        gpuImage.setRatio(ratio);
                        gpuImage.setImage(uriImage);
                        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
                        // Stickers, filters and the menu are set up only after decoding, so menu
                        // actions that read wBitmap and hBitmap, such as addText, always have real
                        // sizes.
                        initStickerView();
                        initRecyclerViewFilter();
                        initRecyclerViewMenu();
                    }
                });

        // Each hide button only slides its panel down; currentState is not changed here.
        UtilTouch.getInstance().setOnCustomTouchViewScaleNotOther(findViewById(R.id.iv_hide_layout_blur), (view, motionEvent) -> {
            AnimationUtils.slideToDown(layout_blur, null);
        });

        UtilTouch.getInstance().setOnCustomTouchViewScaleNotOther(findViewById(R.id.iv_hide_layout_filter), (view, motionEvent) -> {
            AnimationUtils.slideToDown(layout_filter, null);
        });

        UtilTouch.getInstance().setOnCustomTouchViewScaleNotOther(findViewById(R.id.tv_done), (view, motionEvent) -> {
            onDone();
        });


        sb_blur_image.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                try {
                    if (mBitmap != null) {
                        // The radius is half the slider value (40 gives 20), and each change blurs
                        // the original mBitmap again, so blurs never stack. Because the source is
                        // unfiltered, a blur discards any filter in what is shown. If mBitmap is
                        // null, the previous mBitmapBlured, possibly null, is shown again.
                        mBitmapBlured = NativeStackBlur.process(mBitmap, progress / 2);
                    }
                    ivPhoto.setImageBitmap(mBitmapBlured);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging the slider swaps from the filtered GPU view to the ImageView so the
                // blur preview is visible.
                gpuImage.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The state is committed on release, not on every progress change.
                imageState = ImageState.BLUR;
            }
        });
    }

    private void initRecyclerViewFilter() {
        initFilterArray();

        rv_filter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        FilterAdapter filterAdapter = new FilterAdapter(filterArray);
        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a filter switches back to the GPU view. imageState becomes FILTER, so
                // the saved image uses this filter even after an earlier blur.
                gpuImage.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                imageState = ImageState.FILTER;
                filterAdapter.setPosition(position);
                filterAdapter.notifyDataSetChanged();

                // Only the index is kept; onDone builds a fresh filter from it for the offscreen
                // full-size render.
                posFilter = position;
                gpuImage.setFilter(InstaFilterUtils.getFilter(position, AddTypoActivity.this));
            }
        });
        rv_filter.setAdapter(filterAdapter);

    }

    private void onDone() {
        // Clearing sticker borders and icons first keeps them out of the frameCapture snapshot
        // taken below.
        stickerView.clearAllStickerBox();
        PDUtils.showProgressHUD(this);
        UtilWork.handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                // The snapshot of frameCapture holds the stickers; the background photo is built
                // separately at bitmap resolution.
                Bitmap bitmapTop = BitmapUtils.getBitmapFromView(frameCapture);
                Bitmap bitmapBottom;
                // The blurred bitmap is used only after a blur was the last image edit; a null
                // blur, for example after a crop, falls through to the filter render.
                if (imageState == ImageState.BLUR && mBitmapBlured != null) {
                    bitmapBottom = mBitmapBlured;
                } else {
                    // A local offscreen GPUImage that shadows the GPUImageView field; it applies
                    // posFilter to mBitmap and returns a new bitmap.
                    GPUImage gpuImage = new GPUImage(AddTypoActivity.this);
                    gpuImage.setFilter(InstaFilterUtils.getFilter(posFilter, AddTypoActivity.this));
                    gpuImage.setImage(mBitmap);
                    bitmapBottom = gpuImage.getBitmapWithFilterApplied();
                }
                // Compositing and writing the file run in onDoBackGround. The progress HUD is
                // dismissed and AlbumActivity is started from that same callback; onCompleted does
                // nothing.
                UtilWork.doBackGround(new IDoBackGround() {
                    @Override
                    public void onDoBackGround(boolean b) {
                        Storage storage = new Storage(getApplicationContext());
                        // The background goes through BitmapUtils.resize(…, 1080, 1080), and then
                        // the sticker snapshot is passed to BitmapUtils.overlay on top of it.
                        Bitmap finalBitmap = BitmapUtils.overlay(BitmapUtils.resize(bitmapBottom, 1080, 1080), bitmapTop);
                        // The name holds the current time in milliseconds, so each save writes a
                        // new IMG_ file in the album directory.
                        String pathFile = FileUtil.getMyAlbumDir() + "/IMG_" + System.currentTimeMillis() + ".jpg";
                        storage.createFile(pathFile, finalBitmap);
                        FileUtil.updateMedia(getApplicationContext(), pathFile);
                        // The progress HUD is closed before the saved path is handed to
                        // AlbumActivity under the "path" extra.
                        PDUtils.dismissProgressDialog();
                        Intent intent = new Intent(AddTypoActivity.this, AlbumActivity.class);
                        intent.putExtra("path", pathFile);
                        startActivity(intent);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
            }
        });
    }

    /**
     * The click handler branches on the list index, so the five items here and the branches below
     * must stay in the same order.
     */
    private void initRecyclerViewMenu() {
        rvMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<MenuItem> data = new ArrayList<>();
        data.add(new MenuItem(null, "Crop", R.drawable.ic_crop));
        data.add(new MenuItem(null, "Text", R.drawable.ic_add_text));
        data.add(new MenuItem(null, "Sticker", R.drawable.ic_sticker));
        data.add(new MenuItem(null, "Filter", R.drawable.ic_fillter));
        data.add(new MenuItem(null, "Blur", R.drawable.ic_blur));
        MenuAdapter adapter = new MenuAdapter(data);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (position == 0) {
                // Crop opens CropActivity directly without setting currentState; its result comes
                // back through REQUEST_CODE_CROP.
                Intent intentCrop = new Intent(this, CropActivity.class);
                intentCrop.putExtra("path", pathOrginal);
                startActivityForResult(intentCrop, REQUEST_CODE_CROP);
            } else if (position == 1) {
                // Submitting adds a new text sticker. Cancelling sets newText so that the text
                // picked in PickStatusActivity pre-fills a dialog for a new sticker.
                DialogInputText inputText = new DialogInputText(AddTypoActivity.this, new DialogInputText.AlertDialogListener() {
                    @Override
                    public void onCancel() {
                        newText = true;
                        Intent intent = new Intent(AddTypoActivity.this, PickStatusActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_TEXT);
                    }

                    @Override
                    public void onSubmit(String text) {
                        addText(text);
                    }
                });
                inputText.showView();
            } else if (position == 2) {
                // showHideTools opens the sticker bottom sheet for this state.
                currentState = MenuState.STICKER;
                showHideTools();
            } else if (position == 3) {
                currentState = MenuState.FILTER;
                showHideTools();
                // The filter panel still opens without a bitmap; the user only gets a toast.
                if (mBitmap == null) {
                    Toast.makeText(AddTypoActivity.this, "Not Image Selected!", Toast.LENGTH_SHORT).show();
                }
            } else if (position == 4) {
                currentState = MenuState.BLUR;
                showHideTools();
            }
        });

        rvMenu.setAdapter(adapter);
    }

    /**
     * Builds a transparent bitmap sized from the photo's aspect ratio and the screen width, and
     * adds it as a centred TextSticker with the given text.
     */
    private void addText(String text) {
        int w;
        int h;
        // The longer side of the photo is mapped to the screen width, and a square photo takes the
        // else branch. For example, 4000x3000 on a 1080 px screen gives 1080x810, and 1000x2000
        // gives 540x1080.
        if (wBitmap > hBitmap) {
            w = MyConfig.SCREENWIDTH;
            h = (int) (MyConfig.SCREENWIDTH * (hBitmap * 1.0f / wBitmap));
        } else {
            w = (int) (MyConfig.SCREENWIDTH * (wBitmap * 1.0f / hBitmap));
            h = MyConfig.SCREENWIDTH;
        }
        // 90% of that size, so 1080x810 becomes a 972x729 sticker bitmap.
        int width = (int) (w * 0.9);
        int height = (int) (h * 0.9);
        try {
            Bitmap bmpText = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bmpText.eraseColor(Color.parseColor("#00000000"));
            // The transparent bitmap is passed as the sticker's drawable.
            TextSticker textSticker = new TextSticker(getApplicationContext(), new BitmapDrawable(getResources(), bmpText));
            textSticker.setText(text);
            // New text always starts in the "UTM Androgyne" face from FontProvider.
            textSticker.setTypeface(fontProvider.getTypeface("UTM Androgyne"));
            if (stickerView != null) {
                stickerView.addSticker(textSticker, StickerView.POSITION_CENTER);
                stickerView.invalidate();
            }

        } catch (OutOfMemoryError ey) {
            // On OutOfMemoryError it asks for garbage collection and calls itself again with the
            // same text; the inner catch shows the error message in a toast.
            System.gc();
            try {
                addText(text);
            } catch (OutOfMemoryError ez) {
                System.gc();
                Toast.makeText(this, ez.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void addTextFromTemplate(TextObject textObject) {
        int w;
        int h;
        if (wBitmap > hBitmap) {
            w = MyConfig.SCREENWIDTH;
            h = (int) (MyConfig.SCREENWIDTH * (hBitmap * 1.0f / wBitmap));
        } else {
            w = (int) (MyConfig.SCREENWIDTH * (wBitmap * 1.0f / hBitmap));
            h = MyConfig.SCREENWIDTH;
        }
        try {
            Bitmap bmpText = Bitmap.createBitmap((int) (textObject.getWidthPercent() * w), (int) (textObject.getHeightPercent() * h), Bitmap.Config.ARGB_8888);
            bmpText.eraseColor(Color.parseColor(textObject.getBackgroundColor()));
            TextSticker textSticker = new TextSticker(getApplicationContext(), new BitmapDrawable(getResources(), bmpText));
            textSticker.setText(textObject.getText());
            textSticker.setTextColor(Color.parseColor(textObject.getTextColor()));
            textSticker.setTypeface(fontProvider.getTypeface(textObject.getFont()));
            textSticker.setFontName(textObject.getFont());
            textSticker.setTextAlign(textObject.getAlign());
            textSticker.resizeText();
            textSticker.setLocked(textObject.isLocked());

            UtilWork.handlerDoWork(new IHandler() {
                @Override
                public void doWork() {
                    stickerView.addSticker(textSticker, w, h,
                            ConvertUtil.dpToPx(0.0), ConvertUtil.dpToPx(50.0),
                            textObject.getXPosPercent(), textObject.getYPosPercent(),
                            textObject.getRotate());
                }
            });
        } catch (OutOfMemoryError ey) {
            System.gc();
            try {
                addTextFromTemplate(textObject);
            } catch (OutOfMemoryError ez) {
                System.gc();
                Toast.makeText(this, ez.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the sticker download sheet and turns the chosen item into a Drawable, loaded from its
     * URL when not local and from its file path otherwise; both paths end in addSticker.
     */
    private void showBottomSheetSticker() {
        StickerDownloadFragment stickerDownloadFragment = new StickerDownloadFragment();
        stickerDownloadFragment.show(getSupportFragmentManager(), R.id.bottomsheet);
        // The listener is attached right after show(); each chosen item adds one sticker.
        stickerDownloadFragment.setStickerListener(new StickerDownloadFragment.StickerListener() {
            @Override
            public void onStickerClick(FileModel stickerPath) {
                // Glide is given the application context, so these loads follow the application's
                // lifecycle rather than this activity's.
                if (!stickerPath.isLocal()) {
                    Glide.with(getApplicationContext())
                            .load(stickerPath.getUrl())
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    addSticker(resource);
                                }
                            });
                } else {
                    Glide.with(getApplicationContext())
                            .load(Uri.fromFile(new File(stickerPath.getPath())))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    addSticker(resource);
                                }
                            });
                }
            }
        });
    }

    /**
     * Adds a drawable sticker using the eight-argument addSticker with a square reference size of
     * the screen width, offsets of 0 and 50dp, 0.1f for both position fractions and a rotation of
     * 0.
     */
    private void addSticker(Drawable drawable) {
        DrawableSticker drawableSticker = new DrawableSticker(drawable);
        stickerView.addSticker(drawableSticker, MyConfig.SCREENWIDTH, MyConfig.SCREENWIDTH,
                0, ConvertUtil.dpToPx(this, 50), 0.1f, 0.1f, 0);
    }

    /**
     * Puts delete, zoom, edit and rotate icons on four corners of the selected sticker and wires
     * sticker taps to the text tools and panels.
     */
    private void initStickerView() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                BitmapStickerIcon.LEFT_TOP);
        // Delete acts only when the finger lifts on the icon, and removes whichever sticker is
        // current.
        deleteIcon.setIconEvent(new StickerIconEvent() {
            @Override
            public void onActionDown(StickerView stickerView, MotionEvent event) {
            }

            @Override
            public void onActionMove(StickerView stickerView, MotionEvent event) {
            }

            @Override
            public void onActionUp(StickerView stickerView, MotionEvent event) {
                stickerView.removeCurrentSticker();
            }
        });

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), BitmapStickerIcon.RIGHT_BOTTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        // Opens the text editor, only when the selected sticker is a TextSticker.
        BitmapStickerIcon editIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_edit_white_18dp), BitmapStickerIcon.RIGHT_TOP);
        editIcon.setIconEvent(new StickerIconEvent() {
            @Override
            public void onActionDown(StickerView stickerView, MotionEvent event) {

            }

            @Override
            public void onActionMove(StickerView stickerView, MotionEvent event) {

            }

            @Override
            public void onActionUp(StickerView stickerView, MotionEvent event) {
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null && sticker instanceof TextSticker) {
                    showDialogInputText(((TextSticker) sticker));
                }
            }
        });

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_rotate_white_18dp), BitmapStickerIcon.LEFT_BOTTOM);
        rotateIcon.setIconEvent(new RotateIconEvent());

        // The icons are placed at LEFT_TOP, RIGHT_BOTTOM, RIGHT_TOP and LEFT_BOTTOM, so each
        // corner has one action.
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, editIcon, rotateIcon));
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setShowBorderAndIcon();

        // Only the click, double-tap and outside-touch callbacks do anything; the rest are empty.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Borders and icons come back only when the tapped sticker is the current one.
                if (stickerView.getCurrentSticker() == sticker) {
                    stickerView.setShowBorderAndIcon();
                }
                // A text sticker switches to TEXT and hands the sticker and the StickerView to
                // TypoHelper. Any other sticker returns to NONE, which hides every panel.
                if (sticker instanceof TextSticker) {
                    currentState = MenuState.TEXT;
                    showHideTools();
                    TypoHelper.getInstance().init(((TextSticker) sticker), AddTypoActivity.this, stickerView);
                } else {
                    currentState = MenuState.NONE;
                    showHideTools();
                }
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    showDialogInputText(((TextSticker) sticker));
                }
            }

            @Override
            public void onTouchOutsideSticker() {
                // Tapping outside every sticker removes the selection boxes and hides all tool
                // panels.
                stickerView.clearAllStickerBox();
                currentState = MenuState.NONE;
                showHideTools();
            }
        });
    }

    /**
     * Opens the text dialog pre-filled with this sticker's current text.
     */
    private void showDialogInputText(TextSticker textSticker) {
        DialogInputText dialogInputText = new DialogInputText(AddTypoActivity.this, new DialogInputText.AlertDialogListener() {
            @Override
            public void onCancel() {
                // newText is false here, so the text picked in PickStatusActivity replaces the
                // text of the sticker that is current when the result arrives, not necessarily
                // this one.
                newText = false;
                Intent intent = new Intent(AddTypoActivity.this, PickStatusActivity.class);
                startActivityForResult(intent, REQUEST_CODE_TEXT);
            }

            @Override
            public void onSubmit(String text) {
                // resizeText runs after setText so the sticker adjusts to the new text before the
                // redraw.
                textSticker.setText(text);
                textSticker.resizeText();
                stickerView.invalidate();
            }
        });
        dialogInputText.showView(textSticker.getText());
    }

    /**
     * Maps currentState to the bottom panels: at most one of the filter and blur panels is slid
     * up, and the text settings layout is slid down in every state except CROP.
     */
    private void showHideTools() {
        switch (currentState) {
            case NONE:
                TypoHelper.hide(this);
                AnimationUtils.slideToDown(layout_setting_text, null);
                AnimationUtils.slideToDown(layout_blur, null);
                AnimationUtils.slideToDown(layout_filter, null);
                break;
            // Nothing is changed for CROP; the Crop menu item starts CropActivity without setting
            // this state.
            case CROP:
                break;
            // TypoHelper is not hidden here, because the sticker click handler calls its init
            // right after this state is set.
            case TEXT:
                AnimationUtils.slideToDown(layout_setting_text, null);
                AnimationUtils.slideToDown(layout_blur, null);
                AnimationUtils.slideToDown(layout_filter, null);
                break;
            case STICKER:
                TypoHelper.hide(this);
                AnimationUtils.slideToDown(layout_setting_text, null);
                AnimationUtils.slideToDown(layout_blur, null);
                AnimationUtils.slideToDown(layout_filter, null);
                showBottomSheetSticker();
                break;
            case FILTER:
                TypoHelper.hide(this);
                AnimationUtils.slideToDown(layout_setting_text, null);
                AnimationUtils.slideToDown(layout_blur, null);
                AnimationUtils.slideToUp(layout_filter);
                break;
            case BLUR:
                TypoHelper.hide(this);
                AnimationUtils.slideToDown(layout_setting_text, null);
                AnimationUtils.slideToDown(layout_filter, null);
                AnimationUtils.slideToUp(layout_blur);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CROP && resultCode == RESULT_OK) {
            // The crop is read from the fixed path cacheDir/crop.png; because the path is the same
            // every time, the disabled Glide caches are what make a second crop load its new
            // content.
            String pathCrop = getCacheDir() + "/crop.png";
            uriImage = Uri.fromFile(new File(pathCrop));
            // This load refits frameCapture the same way onCreate does, but the view and adapter
            // setup is not run again.
            Glide.with(this)
                    .asBitmap()
                    .load(uriImage)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mBitmap = resource;
                            wBitmap = resource.getWidth();
                            hBitmap = resource.getHeight();
                            float ratio = wBitmap * 1.0f / hBitmap;
                            if (ratio >= maxRatio) {
                                wLayout = maxWidth;
                                hLayout = (int) (maxWidth / ratio);
                            } else {
                                hLayout = maxHeight;
                                wLayout = (int) (maxHeight * ratio);
                            }
                            frameCapture.getLayoutParams().height = hLayout;
                            frameCapture.getLayoutParams().width = wLayout;
                            // The new crop replaces mBitmap; a blur of the earlier picture no longer
                            // applies, so a save renders the crop.
                            mBitmapBlured = null;
                            ivPhoto.setImageBitmap(resource);
                            gpuImage.setRatio(ratio);
                            gpuImage.setImage(uriImage);
                            gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
                        }
                    });
        } else if (requestCode == REQUEST_CODE_TEXT && resultCode == RESULT_OK) {
            // A RESULT_OK text result must carry data with a "text" extra; a null here would
            // throw.
            String result = data.getStringExtra("text");
            StringBuilder text = new StringBuilder();
            // Splits on single spaces and inserts newlines by word count. Over 40 words gives
            // about five lines, over 30 four, over 20 three, over 10 two, and 10 or fewer one. The
            // divisor x is at least 5 in every wrapping branch, so the modulo never divides by
            // zero.
            String[] arr = result.split(" ");
            if (arr.length > 40) {
                int x = arr.length / 5;
                for (int i = 0; i < arr.length; i++) {
                    // A newline follows each word whose index is a nonzero multiple of x. For 23
                    // words, x = 23/3 = 7, so the breaks come after indices 7, 14 and 21, giving
                    // lines of 8, 7, 7 and 1 words.
                    if (i % x == 0 && i != 0) {
                        text.append(arr[i]).append(" ").append("\n");
                    } else
                        text.append(arr[i]).append(" ");
                }
            } else if (arr.length > 30) {
                int x = arr.length / 4;
                for (int i = 0; i < arr.length; i++) {
                    if (i % x == 0 && i != 0) {
                        text.append(arr[i]).append(" ").append("\n");
                    } else
                        text.append(arr[i]).append(" ");
                }
            } else if (arr.length > 20) {
                int x = arr.length / 3;
                for (int i = 0; i < arr.length; i++) {
                    if (i % x == 0 && i != 0) {
                        text.append(arr[i]).append(" ").append("\n");
                    } else
                        text.append(arr[i]).append(" ");
                }
            } else if (arr.length > 10) {
                int x = arr.length / 2;
                for (int i = 0; i < arr.length; i++) {
                    if (i % x == 0 && i != 0) {
                        text.append(arr[i]).append(" ").append("\n");
                    } else
                        text.append(arr[i]).append(" ");
                }
            } else {
                // Ten words or fewer stay on one line; the trailing space is removed by trim()
                // below.
                for (String anArr : arr) {
                    text.append(anArr).append(" ");
                }
            }
            // The replace path acts only if the current sticker is a TextSticker; otherwise the
            // picked text is dropped.
            if (!newText) {
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) stickerView.getCurrentSticker()).setText(text.toString().trim());
                    ((TextSticker) stickerView.getCurrentSticker()).resizeText();
                    stickerView.invalidate();
                }
            } else {
                // The dialog is pre-filled with the wrapped text. Submitting adds it as a new
                // sticker, and cancelling opens the picker again with newText still true.
                DialogInputText inputText = new DialogInputText(AddTypoActivity.this, new DialogInputText.AlertDialogListener() {
                    @Override
                    public void onCancel() {
                        newText = true;
                        Intent intent = new Intent(AddTypoActivity.this, PickStatusActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_TEXT);
                    }

                    @Override
                    public void onSubmit(String text) {
                        addText(text);
                    }
                });
                inputText.showView(text.toString().trim());
            }
        }
    }
}
