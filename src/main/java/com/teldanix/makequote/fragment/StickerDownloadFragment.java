/*
 * Shows a bottom sheet with two horizontal lists: the sticker packages, and the stickers of the
 * chosen package. When the view is created, the package list is read from shared preferences. If
 * nothing is stored, it is scraped with Jsoup from an HTML listing on the server, one page per
 * package folder, then stored and read back through the same cache path. Tapping a package shows
 * it, asks for a rewarded ad first for paid packages, and downloads its files with Glide in the
 * background, re-storing the updated list. Tapping a sticker hands it to the registered
 * StickerListener.
 */
package com.teldanix.makequote.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.flipboard.bottomsheet.commons.BottomSheetFragment;
import com.teldanix.makequote.MyConfig;
import com.teldanix.makequote.R;
import com.teldanix.makequote.adapter.StickerAdapter;
import com.teldanix.makequote.adapter.StickerDownloadAdapter;
import com.teldanix.makequote.customview.statusview.ConnectionStatusView;
import com.teldanix.makequote.customview.statusview.Status;
import com.teldanix.makequote.model.FileModel;
import com.teldanix.makequote.model.PackageImage;
import com.teldanix.makequote.util.SharePref;
import com.garbevio.huy.asyntask.IDoBackGround;
import com.garbevio.huy.asyntask.IHandler;
import com.garbevio.huy.baseads.SmartAdAward;
import com.garbevio.huy.utils.PDUtils;
import com.garbevio.huy.utils.UtilWork;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class StickerDownloadFragment extends BottomSheetFragment implements StickerDownloadAdapter.OnClickItemSticker, StickerAdapter.OnClickItemSticker {
    private View rootView;
    @BindView(R.id.recycler_package)
    RecyclerView recycler_package;
    @BindView(R.id.recycler_sticker)
    RecyclerView recycler_sticker;
    @BindView(R.id.status_view)
    ConnectionStatusView statusView;

    RecyclerView.LayoutManager layoutManagerPackage;
    RecyclerView.LayoutManager layoutManagerSticker;
    StickerDownloadAdapter adapter_package;
    StickerAdapter adapter_sticker;
    private SharePref sharePref;
    /**
     * Preferences key under which the whole package list is stored and read back as a list of
     * PackageImage.
     */
    public static final String PRE_KEY_DATA_PACKAGE_STICKER = "PRE_KEY_DATA_PACKAGE_STICKER";
    List<String> listUrlFolder = new ArrayList<>();
    List<PackageImage> dataList = new ArrayList<>();
    List<FileModel> listSticker = new ArrayList<>();
    private StickerListener mStickerListener;
    /**
     * Package list as read back from preferences; doDownloadPackage marks entries in it as
     * downloaded and stores it again.
     */
    private List<PackageImage> dataCache;
    /**
     * Adapter index of the last tapped package; doDownloadPackage uses it to find the same entry
     * in dataCache.
     */
    private int current_position = 0;
    private PackageImage currentPackage = new PackageImage();
    // Set when a listing of the server could not be had; such a package list is not kept.
    private boolean listingFailed = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_download_sticker, container, false);
        ButterKnife.bind(this, rootView);
        sharePref = new SharePref(getContext());
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These vertical managers are replaced by the horizontal ones set below, so both lists
        // scroll horizontally.
        layoutManagerPackage = new LinearLayoutManager(getContext());
        layoutManagerSticker = new LinearLayoutManager(getContext());
        recycler_package.setLayoutManager(layoutManagerPackage);
        recycler_sticker.setLayoutManager(layoutManagerSticker);
        adapter_package = new StickerDownloadAdapter(getContext(), dataList, this);
        adapter_sticker = new StickerAdapter(getContext(), currentPackage, this);

        recycler_package.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler_sticker.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler_package.setAdapter(adapter_package);
        recycler_sticker.setAdapter(adapter_sticker);
        // Runs after both adapters exist, since loadCache and loadServer both update
        // adapter_package.
        loadCache();
    }

    private void loadCache() {
        dataCache = sharePref.getList(PRE_KEY_DATA_PACKAGE_STICKER, PackageImage[].class);
        // A null or empty stored list counts as nothing stored and starts a server fetch.
        if (dataCache != null && dataCache.size() > 0) {
            adapter_package.setDataList(dataCache);
            adapter_package.notifyDataSetChanged();
        } else loadServer();

    }

    /**
     * Until a listener is set, OnItemSticker ignores sticker taps.
     */
    public void setStickerListener(StickerListener stickerListener) {
        this.mStickerListener = stickerListener;
    }

    @Override
    public void OnItemStickerPackage(int position, PackageImage packageImage) {
        current_position = position;
        currentPackage = packageImage;
        // A downloaded package is shown at once; a free one is downloaded and shown; a paid one
        // asks for the ad unless its unlock flag is already stored.
        if (!packageImage.isDownloaded()) {
            if (!packageImage.isFree()) {
                // The unlock flag key is built from the package name, so a package named cats uses
                // "package_cats".
                if (!sharePref.getBoolean("package_" + currentPackage.getName(), false)) {
                    RxDialogSureCancel dialog = new RxDialogSureCancel(getContext());
                    dialog.setTitle("Download!");
                    dialog.setContent("To use this package, you need see the video advertisements, do you want to continue?");
                    dialog.setCancel("Cancel", view -> {
                        dialog.dismiss();
                    });

                    dialog.setSure("OK", view -> {
                        dialog.dismiss();
                        showAward();
                    });

                    dialog.setCancelable(true);
                    dialog.show();
                }
            } else {
                doDownloadPackage();
                // This runs before the background download finishes, so the sticker adapter first
                // gets files that have no local path yet.
                adapter_sticker.setData(currentPackage);
                adapter_sticker.notifyDataSetChanged();
            }
        } else {
            adapter_sticker.setData(currentPackage);
            adapter_sticker.notifyDataSetChanged();
        }

    }

    private void showAward() {
        SmartAdAward.showAdWidthCallback(getContext(), 0, getString(R.string.AD_G_AWARD), getString(R.string.AD_F_AWARD), new SmartAdAward.OnSmartAdAwardListener() {
            @Override
            public void onSmartAdAwardDone(int adType, boolean isAwardShown, boolean isAwardClicked) {
                // Only a shown ad unlocks the package; the flag is stored before the download
                // starts.
                if (isAwardShown) {
                    sharePref.set("package_" + currentPackage.getName(), true);
                    adapter_sticker.setData(currentPackage);
                    adapter_sticker.notifyDataSetChanged();
                    doDownloadPackage();
                } else
                    Toast.makeText(getContext(), "You need to see the advertisement video to use this package of stickers.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSmartAdAwardFail(int adType) {
                Toast.makeText(getContext(), "An error occurred!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void doDownloadPackage() {
        // The index is copied now, because a later tap can change current_position while files are
        // still downloading.
        int temp_position = current_position;
        statusView.setStatus(Status.LOADING);
        UtilWork.doBackGround(new IDoBackGround() {
            boolean failed = false;

            @Override
            public void onDoBackGround(boolean b) {
                try {
                    // Files are fetched one at a time: futureTarget.get() blocks this background
                    // thread until Glide has the file, and the path is written back into the same
                    // FileModel.
                    for (int i = 0; i < currentPackage.getFileModelList().size(); i++) {
                        FutureTarget<File> futureTarget =
                                Glide.with(getContext())
                                        .load(currentPackage.getFileModelList().get(i).getUrl())
                                        .downloadOnly(500, 500);
                        File file = futureTarget.get();
                        currentPackage.getFileModelList().get(i).setPath(file.getAbsolutePath());
                        currentPackage.getFileModelList().get(i).setLocal(true);
                    }
                    currentPackage.setDownloaded(true);
                    dataCache.get(temp_position).setDownloaded(true);
                    dataCache.get(temp_position).setFileModelList(currentPackage.getFileModelList());
                    // The parameter names are swapped, so this returns compare(second, first): a
                    // downloaded first item against a non-downloaded second gives
                    // Boolean.compare(false, true) = -1, which puts downloaded packages first;
                    // Collections.sort is stable, so order within each group is kept.
                    Collections.sort(dataCache, new Comparator<PackageImage>() {
                        @Override
                        public int compare(PackageImage o2, PackageImage o1) {
                            return Boolean.compare(o1.isDownloaded(), o2.isDownloaded());
                        }
                    });
                    sharePref.setList(PRE_KEY_DATA_PACKAGE_STICKER, dataCache);
                } catch (Exception e) {
                    e.printStackTrace();
                    failed = true;
                }

            }

            @Override
            public void onCompleted() {
                // The package adapter is refreshed whether or not the download failed.
                statusView.setStatus(failed ? Status.ERROR : Status.IDLE);
                adapter_package.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void OnItemSticker(FileModel fileModel) {
        if (mStickerListener != null)
            mStickerListener.onStickerClick(fileModel);
    }

    private void loadServer() {
        statusView.setStatus(Status.LOADING);

        UtilWork.doBackGround(new IDoBackGround() {
            @Override
            public void onDoBackGround(boolean b) {
                try {
                    // A blocking request, which is why it runs inside the background task.
                    Document doc = Jsoup.connect(MyConfig.URL_FOLDER_STICKER).get();
                    if (doc != null) {
                        Elements links = doc.select("[href]");
                        // Starts at index 1, skipping the first href element on the page;
                        // getChildPattern skips it the same way.
                        for (int i = 1; i < links.size(); i++) {

                            Element link = links.get(i);
                            System.out.println("href content: " + link.attr("href"));
                            listUrlFolder.add(MyConfig.URL_BASE + link.attr("href"));
                            // Each package folder costs one more request, made with the href
                            // appended to URL_BASE.
                            List<FileModel> list = getChildPattern(MyConfig.URL_BASE + link.attr("href"));
                            // A package whose listing failed has no stickers to show: the list ends there.
                            if (listingFailed) break;
                            // The name is the last path segment: for "/stickers/cats_pay/", split
                            // drops the trailing empty string, which gives "cats_pay"; that
                            // package is paid and named "cats".
                            String[] s = link.attr("href").split("/");
                            String name = s[s.length - 1];
                            boolean isFree = true;
                            if (name.contains("_pay")) {
                                isFree = false;
                                name = name.replace("_pay", "");
                            }
                            dataList.add(new PackageImage(name, false, isFree, list));
                            // The adapter is refreshed after each added package, so packages
                            // appear one by one while the scrape goes on.
                            UtilWork.handlerDoWork(new IHandler() {
                                @Override
                                public void doWork() {
                                    adapter_package.setDataList(dataList);
                                    adapter_package.notifyDataSetChanged();

                                }
                            });

                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    listingFailed = true;
                }
            }

            @Override
            public void onCompleted() {
                PDUtils.dismissProgressDialog();
                // A list with a failed listing is not kept, so the next opening asks the server again.
                if (dataList.size() > 0 && !listingFailed) {
                    sharePref.setList(PRE_KEY_DATA_PACKAGE_STICKER, dataList);
                    statusView.setStatus(Status.IDLE);
                    // Reading back through loadCache makes the adapter show the stored copy, and
                    // makes dataCache the list that doDownloadPackage later edits.
                    loadCache();
                } else statusView.setStatus(Status.ERROR);
            }
        });
    }

    /**
     * Each FileModel gets the full URL, no path and a false local flag. On IOException, whatever
     * was gathered is returned (nothing, if the connect itself failed) and listingFailed is set,
     * which loadServer checks right after the call.
     */
    private List<FileModel> getChildPattern(String url) {
        List<FileModel> list = new ArrayList<>();
        try {
            Document doc = Jsoup.connect(url).get();
            if (doc != null) {
                Elements links = doc.select("[href]");
                for (int i = 1; i < links.size(); i++) {
                    Element link = links.get(i);
                    System.out.println("href content: " + link.attr("href"));
                    list.add(new FileModel(MyConfig.URL_BASE + link.attr("href"), null, false));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            listingFailed = true;
        }
        return list;
    }

    /**
     * Receives the FileModel of a tapped sticker from OnItemSticker.
     */
    public interface StickerListener {
        void onStickerClick(FileModel file);
    }
}
