/*
 * Screen listing local albums beside a grid of their pictures. onCreateView inflates the layout,
 * binds the two RecyclerViews, asks the application for its folder list, then wires two adapters.
 * A click on an album only redraws the picture grid. A click on a picture hands its path to the
 * host activity to add text, so the host must be a PickImageActivity or the cast fails.
 */
package com.teldanix.makequote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanix.makequote.MyApplication;
import com.teldanix.makequote.R;
import com.teldanix.makequote.activity.PickImageActivity;
import com.teldanix.makequote.adapter.AlbumAdapterById;
import com.teldanix.makequote.adapter.ImageByAlbumAdapter;
import com.teldanix.makequote.model.ImageData;
import com.teldanix.makequote.myinterface.OnItemClickListner;

public class FragmentLocal extends Fragment {
    @BindView(R.id.rvAlbum)
    RecyclerView rvAlbum;
    @BindView(R.id.rvImageAlbum)
    RecyclerView rvAlbumImages;
    private View v;
    private MyApplication application;

    private AlbumAdapterById albumAdapter;
    private ImageByAlbumAdapter albumImagesAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_local, container, false);
        // Must come before the adapters are set below, since rvAlbum and rvAlbumImages stay null
        // until binding.
        ButterKnife.bind(this, v);

        application = MyApplication.getInstance();
        // Called before the adapters are made; its return value is not kept here.
        application.getFolderList();

        albumAdapter = new AlbumAdapterById(getContext());
        albumImagesAdapter = new ImageByAlbumAdapter(getContext());

        albumAdapter.setOnItemClickListner(new OnItemClickListner() {
            @Override
            public void onItemClick(View view, Object o) {
                albumImagesAdapter.notifyDataSetChanged();
            }
        });

        albumImagesAdapter.setOnItemClickListner(new OnItemClickListner<ImageData>() {
            @Override
            public void onItemClick(View view, ImageData imageData) {
                ((PickImageActivity) getActivity()).gotoAddText(imageData.getImagePath());
            }
        });

        // Albums scroll in one vertical column, and pictures sit in a two-column grid below.
        rvAlbum.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvAlbum.setHasFixedSize(true);
        rvAlbum.setItemAnimator(new DefaultItemAnimator());
        rvAlbum.setAdapter(albumAdapter);

        rvAlbumImages.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvAlbumImages.setItemAnimator(new DefaultItemAnimator());
        rvAlbumImages.setAdapter(albumImagesAdapter);

        return v;
    }
}
