/*
 * Robolectric test of the phone tab of PickImageActivity, run on real files written to the
 * emulated external storage. Pictures in two folders and a text file in a third set up the case:
 * the album list must show only the two folders holding pictures. Choosing a picture must start
 * AddTypoActivity with the file's absolute path.
 */
package com.teldanix.makequote.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.teldanix.makequote.R;
import com.teldanix.makequote.TestUtil;
import com.teldanix.makequote.activity.AddTypoActivity;
import com.teldanix.makequote.activity.PickImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FragmentLocalTest {

    /**
     * Writes an 8x8 PNG as folder/name under external storage, creating the folder first; the
     * bytes are PNG whatever the extension, so b2.jpg is PNG data under a .jpg name.
     */
    private static File picture(String folder, String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void phoneTabListsFoldersAndAPictureTapOpensEditor() throws Exception {
        picture("Pictures/Alpha", "a.png");
        picture("Pictures/Beta", "b1.png");
        // Kept so its path can be compared with the one the editor receives.
        File chosen = picture("Pictures/Beta", "b2.jpg");
        // A non-picture file in a folder of its own; the expected album count of 2 shows that this
        // folder is left out.
        picture("Documents", "notes.txt");
        PickImageActivity activity = Robolectric.buildActivity(PickImageActivity.class).setup().get();
        RecyclerView albums = activity.findViewById(R.id.rvAlbum);
        RecyclerView images = activity.findViewById(R.id.rvImageAlbum);
        // The image grid already shows one picture before any tap, the single picture of Alpha, so
        // the first album starts out selected.
        TestUtil.idleUntil(() -> albums.getChildCount() == 2 && images.getChildCount() == 1);
        assertEquals("Alpha", ((TextView) albums.getChildAt(0).findViewById(R.id.tv_title_status)).getText().toString());

        // Beta holds b1.png and b2.jpg; the test taps index 1 and expects b2.jpg, so it relies on
        // the grid listing them in that order.
        TestUtil.tap(albums.getChildAt(1));
        TestUtil.idleUntil(() -> images.getChildCount() == 2);
        TestUtil.tap(images.getChildAt(1).findViewById(R.id.iv_thumbnail));
        // getNextStartedActivity removes and returns the intent the activity started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddTypoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(chosen.getAbsolutePath(), intent.getStringExtra("path"));
    }
}
