/*
 * Lets the user pick a rectangle of a picture and saves it at full resolution. CropView keeps two
 * rectangles in view coordinates: imageRect, where the fitted picture is drawn, and frame, the
 * crop. Touches move or resize frame inside imageRect, and onDone maps frame back to bitmap pixels
 * through getCroppedBitmap. The result goes back only as the file in the cache directory, not in
 * the result intent.
 */
package com.teldanix.makequote.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.garbevio.huy.base.BaseActivityCompat;
import com.garbevio.huy.utils.UtilTouch;
import com.teldanix.makequote.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the picture named by the "path" extra with a crop frame that is dragged by its inside and
 * resized by its corners. Done writes the cut to crop.png in the cache directory and returns
 * RESULT_OK; back returns RESULT_CANCELED.
 */
public class CropActivity extends BaseActivityCompat {

    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // The extra must name a decodable picture: decodeFile gives null otherwise, and CropView
        // reads the bitmap size as soon as it is laid out.
        cropView = new CropView(this, BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
        ((FrameLayout) findViewById(R.id.frame_crop)).addView(cropView);

        // The UtilTouch listener fires when the finger is lifted inside the button.
        UtilTouch.getInstance().setOnCustomTouchViewScaleNotOther(findViewById(R.id.tv_back), (view, motionEvent) -> onBackPressed());
        UtilTouch.getInstance().setOnCustomTouchViewScaleNotOther(findViewById(R.id.tv_done), (view, motionEvent) -> onDone());
    }

    private void onDone() {
        // Uses the same name each time, so a new crop overwrites the last one.
        File file = new File(getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropView.getCroppedBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // On a write failure the activity stays open with no result set.
            e.printStackTrace();
            return;
        }
        // The caller must read crop.png from the cache directory itself; no data intent is
        // returned.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The picture fitted inside the view and the frame over it, both in view coordinates.
     */
    static class CropView extends View {
        /**
         * Touch modes: corner indexes 0 to 3 resize, MOVE drags the whole frame, and NONE ignores
         * drags.
         */
        private static final int NONE = -1, MOVE = 4;
        private final Bitmap bitmap;
        private final RectF imageRect = new RectF();
        private final RectF frame = new RectF();
        private final Paint paintFrame = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint paintShade = new Paint();
        /**
         * Hit radius of 24dp around each corner; the frame's edges stay at least minSize (40dp)
         * apart.
         */
        private final float touchRadius;
        private final float minSize;
        private int mode = NONE;
        private float lastX, lastY;

        CropView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            float density = getResources().getDisplayMetrics().density;
            touchRadius = 24 * density;
            minSize = 40 * density;
            paintFrame.setColor(Color.WHITE);
            paintFrame.setStyle(Paint.Style.STROKE);
            paintFrame.setStrokeWidth(2 * density);
            paintShade.setColor(0x99000000);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Fit-centre: the smaller ratio keeps the whole picture visible with its aspect.
            // Example: a 1000x1000 view and a 2000x1000 bitmap give scale 0.5, so the picture is
            // drawn 1000x500 at imageRect (0,250,1000,750).
            float scale = Math.min(w * 1.0f / bitmap.getWidth(), h * 1.0f / bitmap.getHeight());
            float bw = bitmap.getWidth() * scale, bh = bitmap.getHeight() * scale;
            imageRect.set((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
            frame.set(imageRect);
            // The frame starts 10% in from each side of the picture, (100,300,900,700) in that
            // example. Every size change resets it.
            frame.inset(bw / 10, bh / 10);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, imageRect, null);
            // Four strips darken the picture outside the frame. The top and bottom strips span the
            // full width, and the left and right strips cover only the frame's height, so none
            // overlap.
            canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, paintShade);
            canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, paintShade);
            canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, paintShade);
            canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, paintShade);
            canvas.drawRect(frame, paintFrame);
        }

        /**
         * Corners 0 to 3 are top-left, top-right, bottom-right and bottom-left.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                            {frame.right, frame.bottom}, {frame.left, frame.bottom}};
                    // A touch inside the frame means move, unless a corner is within reach below.
                    mode = frame.contains(x, y) ? MOVE : NONE;
                    // A corner hit overrides MOVE. When a small frame puts several corners in
                    // reach, the last one checked wins.
                    for (int i = 0; i < 4; i++) {
                        if (Math.hypot(x - corners[i][0], y - corners[i][1]) < touchRadius) {
                            mode = i;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == MOVE) {
                        // The delta is clamped so no edge leaves imageRect: with frame.left 100
                        // and imageRect.left 0, dx cannot go below -100.
                        float dx = Math.max(imageRect.left - frame.left, Math.min(x - lastX, imageRect.right - frame.right));
                        float dy = Math.max(imageRect.top - frame.top, Math.min(y - lastY, imageRect.bottom - frame.bottom));
                        frame.offset(dx, dy);
                    } else if (mode != NONE) {
                        // The finger point is clamped to the picture before it becomes the new
                        // corner.
                        x = Math.max(imageRect.left, Math.min(x, imageRect.right));
                        y = Math.max(imageRect.top, Math.min(y, imageRect.bottom));
                        // Corners 0 and 3 own the left edge and 1 and 2 the right; 0 and 1 own the
                        // top and 2 and 3 the bottom. The min/max keeps the dragged edge minSize
                        // away from the opposite one, so the frame never inverts.
                        if (mode == 0 || mode == 3) {
                            frame.left = Math.min(x, frame.right - minSize);
                        } else {
                            frame.right = Math.max(x, frame.left + minSize);
                        }
                        if (mode == 0 || mode == 1) {
                            frame.top = Math.min(y, frame.bottom - minSize);
                        } else {
                            frame.bottom = Math.max(y, frame.top + minSize);
                        }
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mode = NONE;
                    break;
            }
            // Stored after every event, including DOWN, so each MOVE delta is measured from the
            // previous event's raw point.
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }

        /**
         * The part of the picture under the frame, at the picture's own resolution.
         */
        Bitmap getCroppedBitmap() {
            // The view-to-bitmap factor. One factor serves both axes because the fit kept the
            // aspect; in the example it is 2000/1000 = 2.
            float scale = bitmap.getWidth() / imageRect.width();
            // In the example, frame (100,300,900,700) maps to left 200 and top 100.
            int left = Math.max(0, (int) ((frame.left - imageRect.left) * scale));
            int top = Math.max(0, (int) ((frame.top - imageRect.top) * scale));
            // In the example, width is 800*2 = 1600 and height is 400*2 = 800. The min keeps float
            // rounding from reaching past the bitmap edge, which createBitmap rejects.
            int width = Math.min(bitmap.getWidth() - left, Math.round(frame.width() * scale));
            int height = Math.min(bitmap.getHeight() - top, Math.round(frame.height() * scale));
            return Bitmap.createBitmap(bitmap, left, top, width, height);
        }
    }
}
