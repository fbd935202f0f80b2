/*
 * Robolectric tests of the online tab of PickImageActivity, run against a local server that
 * TestUtil starts and stops. The expected content comes from the wallpaper folder under the
 * directory named by the stub.data system property: each subfolder is taken as a package and its
 * files as that package's pictures. The first test walks from the package list through one
 * package's pictures and the preview dialog to the editor start. The second stops the server and
 * checks the error state, including that the message can be read against the colour behind it.
 */
package com.teldanix.makequote.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldanix.makequote.R;
import com.teldanix.makequote.TestUtil;
import com.teldanix.makequote.activity.AddTypoActivity;
import com.teldanix.makequote.activity.PickImageActivity;
import com.teldanix.makequote.adapter.PackageImageOnlineAdapter;
import com.vondear.rxui.view.dialog.RxDialogScaleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FragmentOnlineTest {
    /**
     * Its subfolder names must equal the package names, and the number of files in each gives that
     * package's picture count.
     */
    private static final File WALLPAPER = new File(System.getProperty("stub.data"), "2018/textOnfoto/wallpaper");

    @Test
    public void onlineTabListsPackagesShowsPicturesAndOpensEditor() throws Exception {
        TestUtil.startServer();
        PickImageActivity activity = Robolectric.buildActivity(PickImageActivity.class).setup().get();
        RecyclerView packages = activity.findViewById(R.id.grid_package);
        RecyclerView pictures = activity.findViewById(R.id.grid_image);
        View status = activity.findViewById(R.id.status_view);
        // Rows appear and the status view hides only once the listing has arrived, so the test
        // waits for both.
        TestUtil.idleUntil(() -> status.getVisibility() == View.GONE && packages.getChildCount() > 0);

        PackageImageOnlineAdapter adapter = (PackageImageOnlineAdapter) packages.getAdapter();
        Set<String> names = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Package names may carry %20 for spaces; only that escape is undone before comparing
            // with the folder names.
            names.add(adapter.getItem(i).getName().replace("%20", " "));
        }
        // A set comparison: order is not checked, but a missing or extra package fails.
        assertEquals(new HashSet<>(Arrays.asList(WALLPAPER.list())), names);

        View row = packages.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.tv_title_status)).getText().toString();
        // Tapping a package thumbnail opens that package: the header must then show its title, and
        // the grid one cell per file.
        TestUtil.tap(row.findViewById(R.id.iv_thumbnail));
        TestUtil.idleUntil(() -> pictures.getChildCount() > 0);
        assertEquals(name, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Uses the adapter's item count rather than getChildCount, because the grid may lay out
        // only the visible cells.
        assertEquals(new File(WALLPAPER, name).list().length, pictures.getAdapter().getItemCount());

        View picture = pictures.getChildAt(0);
        // On a picture cell, the title view opens the scaled preview dialog, while the thumbnail
        // (tapped below) opens the editor.
        TestUtil.tap(picture.findViewById(R.id.tv_title_status));
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RxDialogScaleView);

        TestUtil.tap(picture.findViewById(R.id.iv_thumbnail));
        // The start may come some time after the tap, so the test polls with
        // peekNextStartedActivity, which leaves the intent in place for getNextStartedActivity to
        // take.
        TestUtil.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddTypoActivity.class.getName(), intent.getComponent().getClassName());
        File stored = new File(intent.getStringExtra("path"));
        assertTrue(stored.isFile());
        // The picture must have been saved as a real file under the app's private files directory,
        // and that path is what the editor receives.
        assertTrue(stored.getPath().startsWith(activity.getFilesDir().getPath()));
    }

    @Test
    public void unreachableServerShowsTheErrorStatus() {
        // With no server to answer, the package listing must fail.
        TestUtil.stopServer();
        PickImageActivity activity = Robolectric.buildActivity(PickImageActivity.class).setup().get();
        ViewGroup status = activity.findViewById(R.id.status_view);
        // The layout is assumed: the message is the second child of the status view, and the first
        // child must be hidden in the error state.
        TextView message = (TextView) status.getChildAt(1);
        TestUtil.idleUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.GONE, status.getChildAt(0).getVisibility());
        assertEquals(activity.getString(R.string.status_error), message.getText().toString());
        // After a failed listing, the package grid holds no items.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.grid_package)).getAdapter().getItemCount());
        // the message reads against the solid background behind it: a contrast of at least 3:1
        View behind = message;
        // Walks up from the message itself to the first view whose background is a ColorDrawable,
        // taken as the colour the text sits on.
        while (!(behind.getBackground() instanceof ColorDrawable)) {
            behind = (View) behind.getParent();
        }
        // Contrast is (lighter + 0.05) / (darker + 0.05) of the two relative luminances: white on
        // black gives 1.05 / 0.05 = 21, and two equal colours give 1.
        double text = Color.luminance(message.getCurrentTextColor()) + 0.05;
        double page = Color.luminance(((ColorDrawable) behind.getBackground()).getColor()) + 0.05;
        assertTrue(Math.max(text, page) / Math.min(text, page) >= 3);
    }
}
