/*
 * Builds an app list inside a FrameLayout the caller supplies. Each public method inflates
 * layout_recyclerview and wires its recycler_view_list with a layout manager and an
 * AppstoreAdapter. It then adds the inflated view to the frame. The two paths differ only in
 * layout: a vertical full-width list, or a sideways-scrolling grid of three rows whose items are
 * 90% of the screen wide.
 */
package com.garbevio.huy.baseads.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garbevio.huy.baseads.R;

import java.util.List;

public class MyAdsHelper {

    public static void loadRecyclerAdViewGrid(Activity context, FrameLayout frameLayout,
                                              List<AppModel> listapp,
                                              OnClickItemAppStore listener){
        // Inflated with no parent, so the root's XML layout params are dropped and addView gives
        // it the FrameLayout defaults.
        ViewGroup nativeAdView = (ViewGroup) context.getLayoutInflater().inflate(R.layout.layout_recyclerview, null);
        populateRecyclerAdViewGrid(context, listapp, nativeAdView,listener);
        // Added only after the adapter is set, so the list already has its data when it is
        // attached.
        frameLayout.addView(nativeAdView);
    }
    public static void loadRecyclerAdViewVertical(Activity context, FrameLayout frameLayout,
                                                  List<AppModel> listapp,
                                                  OnClickItemAppStore listener){
        ViewGroup nativeAdView = (ViewGroup) context.getLayoutInflater().inflate(R.layout.layout_recyclerview, null);
        populateRecyclerAdViewVertical(context, listapp, nativeAdView,listener);
        frameLayout.addView(nativeAdView);
    }

    private static void populateRecyclerAdViewVertical(Context context,
                                                       List<AppModel> listdata, ViewGroup adView,
                                                       OnClickItemAppStore listener) {
        RecyclerView recyclerView = adView.findViewById(R.id.recycler_view_list);
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // 1f makes each row match the RecyclerView's width.
        AppstoreAdapter recyclerViewAdapter = new AppstoreAdapter(context,listdata,1f,listener);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    private static void populateRecyclerAdViewGrid(Context context,
                                                   List<AppModel> listdata, ViewGroup adView,
                                                   OnClickItemAppStore listener) {
        RecyclerView recyclerView = adView.findViewById(R.id.recycler_view_list);
        // With horizontal orientation, the span count of 3 means three rows, filled column by
        // column and scrolled sideways.
        RecyclerView.LayoutManager recyclerViewLayoutManager = new GridLayoutManager(context, 3,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // 0.9f gives each item a fixed width of 90% of the screen width, for example 972 px on a
        // 1080 px screen.
        AppstoreAdapter recyclerViewAdapter = new AppstoreAdapter(context,listdata,0.9f,listener);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

}
