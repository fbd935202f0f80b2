/*
 * Robolectric tests of the sticker sheet opened from the AddTypoActivity menu, run against the
 * local test server. Before each test the editor starts on a freshly written 60x40 PNG. The tests
 * check three things the sheet keeps: its package list, the copy stored through SharePref under
 * PRE_KEY_DATA_PACKAGE_STICKER, and each package's downloaded flag. They cover a free download
 * that adds a sticker to the picture, a paid package that stays locked, and a listing that fails
 * part way.
 */
package com.teldanix.makequote.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.teldanix.makequote.R;
import com.teldanix.makequote.TestUtil;
import com.teldanix.makequote.activity.AddTypoActivity;
import com.teldanix.makequote.model.PackageImage;
import com.teldanix.makequote.util.SharePref;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubserver.PictureServer;

@RunWith(RobolectricTestRunner.class)
public class StickerDownloadFragmentTest {
    /**
     * Rebuilt for each test in setUp.
     */
    private AddTypoActivity activity;

    @Before
    public void setUp() throws Exception {
        TestUtil.startServer();
        // The editor needs a real image file, passed in the "path" extra just as the picker tabs
        // pass it.
        File picture = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity = Robolectric.buildActivity(AddTypoActivity.class,
                new Intent().putExtra("path", picture.getPath())).setup().get();
    }

    /** Taps the Sticker menu and waits for the sheet to list two packages. */
    private StickerDownloadFragment openSheet() {
        RecyclerView menu = activity.findViewById(R.id.rv_menu);
        // The menu rows are expected to arrive after setup; five rows must be present, and index 2
        // is the Sticker entry.
        TestUtil.idleUntil(() -> menu.getChildCount() == 5);
        // The fragment held before the tap (null on the first opening) is remembered, so a second
        // opening must produce a different fragment instance.
        Object before = sheet();
        TestUtil.tap(menu.getChildAt(2));
        // recycler_package is read straight from the fragment and is null until its view exists,
        // so it is checked for null before its rows are counted.
        TestUtil.idleUntil(() -> sheet() != before && sheet().recycler_package != null
                && sheet().recycler_package.getChildCount() == 2);
        return sheet();
    }

    private StickerDownloadFragment sheet() {
        // The sheet is looked up by its container id on each call rather than held, because every
        // opening puts a new fragment there.
        return (StickerDownloadFragment) activity.getSupportFragmentManager().findFragmentById(R.id.bottomsheet);
    }

    private List<PackageImage> kept() {
        // The package list the fragment stored in preferences; the failure test expects null when
        // nothing was stored.
        return new SharePref(activity).getList(StickerDownloadFragment.PRE_KEY_DATA_PACKAGE_STICKER, PackageImage[].class);
    }

    private int tapPackage(StickerDownloadFragment sheet, boolean free) {
        // Row 0 if package 0 has the wanted free flag, otherwise row 1; this needs the two
        // packages to differ, one free and one paid.
        int i = sheet.dataList.get(0).isFree() == free ? 0 : 1;
        // The tap goes to the row's image view, not to the row itself.
        TestUtil.tap(sheet.recycler_package.getChildAt(i).findViewById(R.id.iv_sticker));
        return i;
    }

    @Test
    public void sheetListsKeepsAndDownloadsPackagesAndAddsSticker() throws Exception {
        StickerDownloadFragment sheet = openSheet();
        // Opening the sheet stores both listed packages in preferences.
        assertEquals(2, kept().size());
        tapPackage(sheet, true);
        // The free download must both fill the sticker grid and mark the package as downloaded;
        // kept().get(0) assumes the free package is first in the stored list.
        TestUtil.idleUntil(() -> sheet.recycler_sticker.getChildCount() > 0 && kept().get(0).isDownloaded());
        TestUtil.tap(sheet.recycler_sticker.getChildAt(0).findViewById(R.id.iv_sticker));
        StickerView stickerView = activity.findViewById(R.id.sticker_view);
        // Tapping a sticker must place it in the editor's StickerView as the current sticker.
        TestUtil.idleUntil(() -> stickerView.getCurrentSticker() instanceof DrawableSticker);

        // A second opening reads the packages from preferences: the server is not asked.
        TestUtil.stopServer();
        // The finally starts the server again even when the assertion fails, so later tests find
        // it running.
        try {
            StickerDownloadFragment second = openSheet();
            // The package downloaded above shows no download icon when the sheet is opened again.
            assertEquals(View.GONE, second.recycler_package.getChildAt(0).findViewById(R.id.iv_download).getVisibility());
        } finally {
            TestUtil.startServer();
        }
    }

    @Test
    public void paidPackageStaysLockedWithoutAd() {
        StickerDownloadFragment sheet = openSheet();
        int i = tapPackage(sheet, false);
        // Tapping the paid package opens a confirm dialog, whose OK button is found by its visible
        // text.
        RxDialogSureCancel dialog = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        ArrayList<View> ok = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_TEXT);
        TestUtil.tap(ok.get(0));
        // The test waits only for some toast to appear and does not check its text.
        TestUtil.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, sheet.recycler_sticker.getChildCount());
        // Index i from tapPackage is reused for the stored list, which assumes preferences keep
        // the same order as the rows.
        assertFalse(kept().get(i).isDownloaded());
        assertEquals(View.VISIBLE, sheet.recycler_package.getChildAt(i).findViewById(R.id.iv_download).getVisibility());
    }

    @Test
    public void failedPackageListingShowsErrorAndKeepsNothing() throws Exception {
        // a server whose sticker folder names, after a good package, one that answers 404
        File root = Files.createTempDirectory("server").toFile();
        // The good package, emoji, gets one real picture copied from the stub.data folder.
        File emoji = new File(root, "2018/textOnfoto/sticker/emoji");
        emoji.mkdirs();
        Files.copy(Paths.get(System.getProperty("stub.data"), "2018/textOnfoto/sticker/emoji/1.png"), emoji.toPath().resolve("1.png"));
        // A dangling symbolic link: the name gone shows up in the folder listing, but its target
        // does not exist.
        Files.createSymbolicLink(new File(emoji.getParentFile(), "gone").toPath(), Paths.get("missing"));
        TestUtil.stopServer();
        // The shared server is stopped first so that PictureServer can take the same port, the one
        // in the makequote.server property.
        HttpServer server = PictureServer.start(root, URI.create(System.getProperty("makequote.server")).getPort());
        try {
            RecyclerView menu = activity.findViewById(R.id.rv_menu);
            TestUtil.idleUntil(() -> menu.getChildCount() == 5);
            TestUtil.tap(menu.getChildAt(2));
            // Waits until either preferences hold a list or the error message (second child of
            // statusView) is visible, so the assertions below see whichever outcome happened.
            TestUtil.idleUntil(() -> sheet() != null && sheet().statusView != null
                    && (kept() != null || sheet().statusView.getChildAt(1).getVisibility() == View.VISIBLE));
            // A listing that fails part way stores nothing in preferences.
            assertNull(kept());
            // The one good package is still shown as a row.
            assertEquals(1, sheet().recycler_package.getChildCount());
        } finally {
            // stop(0) closes the server without waiting, and the shared server is then started
            // again for the other tests.
            server.stop(0);
            TestUtil.startServer();
        }
    }
}
