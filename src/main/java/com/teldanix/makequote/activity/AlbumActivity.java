/*
 * Lists the image files found in FileUtil.getMyAlbumDir as a vertical list, newest first, with
 * share and scalable-preview actions per item. onCreate starts a background worker that reads the
 * folder into ImageModern entries and sorts them by modification time. The worker then posts
 * message 100 to the handler if it found entries and 101 otherwise. The handler either builds the
 * adapter or hides the list. Once the adapter exists, it saves and restores its own state
 * alongside the activity's instance state.
 */
package com.teldanix.makequote.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanix.makequote.R;
import com.teldanix.makequote.adapter.AlbumAdapter;
import com.teldanix.makequote.model.ImageModern;
import com.teldanix.makequote.myinterface.IAlbum;
import com.teldanix.makequote.util.FileUtil;
import com.garbevio.huy.asyntask.IDoBackGround;
import com.garbevio.huy.base.BaseActivityCompat;
import com.garbevio.huy.utils.UtilLib;
import com.garbevio.huy.utils.UtilTouch;
import com.garbevio.huy.utils.UtilWork;
import com.vondear.rxui.view.dialog.RxDialogScaleView;

import java.io.File;
import java.util.ArrayList;

public class AlbumActivity extends BaseActivityCompat {
    private static final String TAG = AlbumActivity.class.getName();
    @BindView(R.id.rv_album)
    RecyclerView rv_album;
    Paint paint;
    private ArrayList<ImageModern> listMyAlbum = new ArrayList<>();
    private AlbumAdapter albumAdapter;
    /**
     * This handler is created without an explicit Looper, so it binds to the thread constructing
     * the activity, and the worker's results run as UI code. Message 100 means there are entries
     * to show, and 101 means there is nothing to show.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    initView();
                    break;
                case 101:
                    rv_album.setVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * These are the callbacks the adapter fires per item. Share and click both work from the
     * entry's absolute file path.
     */
    IAlbum iAlbum = new IAlbum() {
        @Override
        public void onShare(ImageModern imageModern) {
            UtilLib.getInstance().shareImage(AlbumActivity.this, imageModern.getFilePath());
        }

        @Override
        public void onDelete(ImageModern imageModern) {

        }

        @Override
        public void onClickItem(ImageModern imageModern) {
            RxDialogScaleView rxDialogScaleView = new RxDialogScaleView(AlbumActivity.this);
            rxDialogScaleView.setImage(imageModern.getFilePath(), false);
            rxDialogScaleView.show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // Binding must come before getListAlbums, because the handler's initView uses rv_album as
        // soon as the worker reports.
        ButterKnife.bind(this);
        getListAlbums();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(20);
        paint.setColor(Color.BLACK);
        ImageView imageView = findViewById(R.id.iv_info);
        imageView.setColorFilter(getResources().getColor(R.color.white));
        UtilTouch.getInstance().setOnCustomTouchViewScaleNotOther(findViewById(R.id.iv_back), (view, motionEvent) -> onBackPressed());
        // The info icon repeats the hint that is also shown once at start. The 2000 passed to
        // Snackbar is a duration in milliseconds.
        UtilTouch.getInstance().setOnCustomTouchViewScaleNotOther(findViewById(R.id.iv_info), (view, motionEvent) -> Snackbar.make(findViewById(R.id.root_layout), getString(R.string.swipe_item_to_left), 2000).show());
        Snackbar.make(findViewById(R.id.root_layout), getString(R.string.swipe_item_to_left), 2000).show();
    }

    private void getListAlbums() {
        UtilWork.doBackGround(new IDoBackGround() {
            @Override
            public void onDoBackGround(boolean flag) {
                try {
                    File dir = new File(FileUtil.getMyAlbumDir());
                    if (dir.isDirectory()) {
                        // A fresh list is assigned rather than the old one cleared, so initView
                        // later hands this instance to the adapter.
                        listMyAlbum = new ArrayList<>();
                        // dir.list() can return null on an I/O error. The resulting exception
                        // reaches the outer catch, which posts 101.
                        String[] children = dir.list();
                        for (int i = 0; i < children.length; i++) {
                            try {
                                File mFile = new File(dir, children[i]);
                                ImageModern imageModern = new ImageModern();
                                // The id is the index in directory-listing order and is set before
                                // sorting, so it need not match the item's position afterwards.
                                imageModern.setId(i);
                                imageModern.setCreateTime(mFile.lastModified());
                                imageModern.setFilePath(mFile.getAbsolutePath());
                                imageModern.setFileName(mFile.getName());
                                listMyAlbum.add(imageModern);
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                            }
                        }
                        // Sorting finishes on the worker before the handler is signalled, so
                        // initView always sees the final order.
                        sort(listMyAlbum);
                        if (listMyAlbum.size() > 0) {
                            handler.sendEmptyMessage(100);
                        } else {
                            handler.sendEmptyMessage(101);
                        }
                    } else {
                        handler.sendEmptyMessage(101);
                    }

                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    handler.sendEmptyMessage(101);
                }
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * Runs only from message 100, on the handler's thread. It wraps the list the worker filled.
     */
    private void initView() {
        rv_album.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        albumAdapter = new AlbumAdapter(listMyAlbum, this, false);
        albumAdapter.setListener(iAlbum);
        rv_album.setAdapter(albumAdapter);
    }

    // Sorts by creation time, newest first.
    public static void sort(ArrayList<ImageModern> listImages) {
        // This is a bubble sort on getCreateTime, which holds the file's lastModified. Each pass
        // moves the oldest remaining entry to the end. Example with times [1, 3, 2]: the first
        // pass swaps 1 and 3 to give [3, 1, 2], then swaps 1 and 2 to give [3, 2, 1]. Equal times
        // are never swapped, so their relative order is kept. A null or empty list returns
        // untouched.
        if (listImages == null || listImages.size() == 0) return;
        for (int i = 0; i < listImages.size(); i++)
            for (int j = 1; j < listImages.size() - i; j++)
                if (listImages.get(j - 1).getCreateTime() <
                        listImages.get(j).getCreateTime()) {
                    ImageModern temp = listImages.get(j - 1);
                    listImages.set(j - 1, listImages.get(j));
                    listImages.set(j, temp);
                }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter exists only after the background load has posted 100. Before that, or for an
        // empty folder, no adapter state is saved.
        if (albumAdapter != null)
            albumAdapter.saveStates(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The adapter is built asynchronously, so it may still be null here, and in that case the
        // saved states are not applied.
        if (albumAdapter != null)
            albumAdapter.restoreStates(savedInstanceState);
    }
}
