/*
 * Online picture picker that scrapes a server's folder listing into packages, shows them in a
 * vertical list and shows a chosen package's pictures in a two-column grid. onCreateView binds the
 * views, creates both adapters and starts loadServer. loadServer fetches the top listing and then
 * each folder's listing off the main thread, posting list updates back to it. Package clicks swap
 * the picture adapter's data. Picture callbacks either preview a picture in a zoomable dialog or
 * download it, save it to internal storage and pass that path to the host PickImageActivity.
 */
package com.teldanix.makequote.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.teldanix.makequote.MyConfig;
import com.teldanix.makequote.R;
import com.teldanix.makequote.activity.PickImageActivity;
import com.teldanix.makequote.adapter.ImageOnlineAdapter;
import com.teldanix.makequote.adapter.PackageImageOnlineAdapter;
import com.teldanix.makequote.customview.statusview.ConnectionStatusView;
import com.teldanix.makequote.customview.statusview.Status;
import com.teldanix.makequote.model.FileModel;
import com.teldanix.makequote.model.PackageImage;
import com.teldanix.makequote.util.CacheFileProviderUtil;
import com.garbevio.huy.asyntask.IDoBackGround;
import com.garbevio.huy.asyntask.IHandler;
import com.garbevio.huy.utils.PDUtils;
import com.garbevio.huy.utils.UtilWork;
import com.vondear.rxui.view.dialog.RxDialogScaleView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FragmentOnline extends Fragment implements PackageImageOnlineAdapter.OnPackageOnlineClick, ImageOnlineAdapter.OnImageOnlineClick {
    private static final String TAG = FragmentOnline.class.getSimpleName();
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.status_view)
    ConnectionStatusView statusView;
    @BindView(R.id.grid_package)
    RecyclerView grid_package;
    @BindView(R.id.grid_image)
    RecyclerView grid_image;
    private View v;
    private Context mContext;
    List<String> listUrlFolder = new ArrayList<>();
    /**
     * Packages shown by adapter_package. loadServer writes them on the background thread and hands
     * the whole list to the adapter after each addition.
     */
    List<PackageImage> dataList = new ArrayList<>();
    /**
     * Package whose pictures fill the grid; it starts as a default PackageImage and is replaced on
     * each package click.
     */
    PackageImage curentPackage = new PackageImage();
    // Set when a listing of the server could not be had, so the status view tells of it.
    private boolean listingFailed = false;
    ImageOnlineAdapter adapter_image;
    PackageImageOnlineAdapter adapter_package;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        v = inflater
                .inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, v);
        mContext = getContext();

        grid_package.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        grid_image.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));

        adapter_package = new PackageImageOnlineAdapter(dataList);
        adapter_package.setOnPackageOnlineClick(this);

        adapter_image = new ImageOnlineAdapter(curentPackage.getFileModelList());
        adapter_image.setOnImageOnlineClick(this);

        grid_package.setAdapter(adapter_package);
        grid_image.setAdapter(adapter_image);


        // Runs every time the view is made, so a recreated view reloads the whole listing.
        loadServer();

        return v;
    }

    private void loadServer() {
        // A retained fragment gets a new view: its lists start again, not appended to.
        dataList.clear();
        listUrlFolder.clear();
        listingFailed = false;
        statusView.setStatus(Status.LOADING);
        UtilWork.doBackGround(new IDoBackGround() {
            @Override
            public void onDoBackGround(boolean b) {
                try {
                    // Blocking fetch and parse of the gallery page, which is possible here only
                    // because it runs on the background thread.
                    Document doc = Jsoup.connect(MyConfig.URL_FOLDER_GALLERY).get();
                    if (doc != null) {
                        // Every element carrying an href counts as a listing entry, in page order.
                        Elements siteData = doc.select("[href]");

                        // the first link of the listing is skipped
                        for (int i = 1; i < siteData.size(); i++) {
                            Element url = siteData.get(i);
                            System.out.println("href content: " + url.attr("href"));
                            listUrlFolder.add(MyConfig.URL_BASE + url.attr("href"));


                            // Each folder's own listing is fetched before the next folder, so load
                            // time grows with the number of folders.
                            List<FileModel> listChild = getChildPattern(MyConfig.URL_BASE + url.attr("href"));
                            // A package whose listing failed has no pictures to show: the list ends there.
                            if (listingFailed) break;
                            String[] separated = url.attr("href").split("/");
                            // The last path segment names the package. For "gallery/nature/",
                            // split drops the trailing empty string and gives ["gallery",
                            // "nature"], so the name is "nature".
                            String folderName = separated[separated.length - 1];
                            dataList.add(new PackageImage(folderName, false, false, listChild));

                            // Posts a refresh to the main thread after each package, so the list
                            // grows as folders load.
                            UtilWork.handlerDoWork(new IHandler() {
                                @Override
                                public void doWork() {
                                    adapter_package.replaceData(dataList);
                                    adapter_package.notifyDataSetChanged();
                                }
                            });

                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Only the top-level fetch can land here, because getChildPattern catches its
                    // own failures. No package has been added at that point, so onCompleted shows
                    // ERROR.
                    listingFailed = true;
                }
            }

            @Override
            public void onCompleted() {
                PDUtils.dismissProgressDialog();
                // Packages loaded with no failure give IDLE. Some packages followed by a failed
                // folder give ERROR, with those packages still listed. No packages at all give
                // ERROR.
                if (dataList.size() > 0) {
                    adapter_package.replaceData(dataList);
                    adapter_package.notifyDataSetChanged();

                    statusView.setStatus(listingFailed ? Status.ERROR : Status.IDLE);
                } else {
                    statusView.setStatus(Status.ERROR);
                }

            }
        });
    }

    /**
     * Lists one package folder. Each href after the first becomes a FileModel with URL_BASE
     * prepended and the other two fields null and false. On IOException nothing has been added
     * yet, so it sets listingFailed and returns an empty list, which makes loadServer stop.
     */
    private List<FileModel> getChildPattern(String url) {
        List<FileModel> listChild = new ArrayList<>();
        try {
            Document doc = Jsoup.connect(url).get();
            if (doc != null) {
                Elements siteData = doc.select("[href]");
                for (int i = 1; i < siteData.size(); i++) {
                    Element urlChild = siteData.get(i);
                    System.out.println("href content: " + urlChild.attr("href"));
                    listChild.add(new FileModel(MyConfig.URL_BASE + urlChild.attr("href"), null, false));
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            listingFailed = true;
        }

        return listChild;
    }

    /**
     * adapter_package calls this with the tapped package. The toolbar title gets the package name
     * with each %20 turned into a space, so "Sea%20View" becomes "Sea View". The picture grid is
     * then refilled with that package's files, and the tapped row is recorded with setPosition.
     */
    @Override
    public void onPackageClick(PackageImage packageImage, int position) {
        ((PickImageActivity) getActivity()).setTitleToolBar(packageImage.getName().replace("%20", " "));

        curentPackage = packageImage;
        adapter_image.replaceData(curentPackage.getFileModelList());
        adapter_image.notifyDataSetChanged();
        adapter_package.setPosition(position);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private boolean onMyBackPress() {
        if (grid_image.getVisibility() == View.VISIBLE && grid_package.getVisibility() == View.GONE) {
            grid_image.setVisibility(View.GONE);
            grid_package.setVisibility(View.VISIBLE);
            ((PickImageActivity) getActivity()).setTitleToolBar(null);
        } else {
            getActivity().finish();
        }
        return true;
    }

    static private String urlFile = "";

    public static String getUrlFile() {
        return urlFile;
    }

    public static void setUrlFile(String urlFile) {
        FragmentOnline.urlFile = urlFile;
    }


    /**
     * Preview only: loads the full bitmap with disk caching and shows it in a zoomable
     * RxDialogScaleView. A failed load shows a toast and does nothing else.
     */
    @Override
    public void onView(FileModel item) {
        Glide.with(getContext()).asBitmap().load(item.getUrl()).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                RxDialogScaleView rxDialogScaleView = new RxDialogScaleView(mContext);
                rxDialogScaleView.setImage(resource);
                rxDialogScaleView.show();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Toast.makeText(mContext, "Error! Please try nother image.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Picks a picture for editing in this order: show a progress HUD on the main thread, load the
     * bitmap, save it to internal storage off the main thread, then dismiss the HUD and open the
     * add-text screen with the saved path. A failed load only dismisses the HUD.
     */
    @Override
    public void onUsed(FileModel fileModel) {
        UtilWork.handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                PDUtils.showProgressHUD(getActivity());
            }
        });
        Glide.with(getContext()).asBitmap().load(fileModel.getUrl()).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                PDUtils.dismissProgressDialog();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                UtilWork.doBackGround(new IDoBackGround() {
                    // Carries the saved file's path from the background step to onCompleted.
                    String path = null;

                    @Override
                    public void onDoBackGround(boolean b) {
                        // Each pick passes the same folder and file names, "Background" and
                        // "temp_background".
                        path = CacheFileProviderUtil.storeImageToInternal(getContext(), resource, "Background", "temp_background");
                    }

                    @Override
                    public void onCompleted() {
                        PDUtils.dismissProgressDialog();
                        ((PickImageActivity) getActivity()).gotoAddText(path);
                    }
                });

            }
        });
    }

    public String getImagePath(Bitmap bitmap) {
        return CacheFileProviderUtil.storeImageToInternal(mContext, bitmap, "online", "temp");
    }


}
