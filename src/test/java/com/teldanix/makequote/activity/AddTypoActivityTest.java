/*
 * Drives the text-on-picture editor from end to end. Each test writes a 400x200 red picture with a
 * blue right quarter to the cache, opens AddTypoActivity on its path and waits for the five-item
 * bottom menu. Menu items are tapped by position: 0 crop, 1 text, 3 filter, 4 blur. A test then
 * works the dialog or panel that appears and reads the result from the preview bitmap, the sticker
 * view drawn to a bitmap, or the intents the activity starts. The red and blue split gives known
 * pixel colours, and sameAs between successive renders shows whether a control changed the
 * drawing.
 */
package com.teldanix.makequote.activity;

import static com.teldanix.makequote.TestUtil.idleUntil;
import static com.teldanix.makequote.TestUtil.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.teldanix.makequote.R;
import com.teldanix.makequote.TestUtil;
import com.teldanix.makequote.dialog.DialogInputText;
import com.teldanix.makequote.util.BitmapUtils;
import com.teldanix.makequote.util.FileUtil;
import com.teldanix.makequote.util.FontProvider;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AddTypoActivityTest {
    /**
     * Opaque colours whose channels all differ widely, so exact checks and near() can tell them
     * apart.
     */
    static final int RED = 0xFFC83C28;
    static final int BLUE = 0xFF2040C0;
    private AddTypoActivity activity;
    private RecyclerView rvMenu;
    private StickerView stickerView;

    /** A picture of w x h: red, with its right quarter blue. */
    static File writePicture(String name, int w, int h) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(RED);
        // Columns from w*3/4 onward turn blue: for w=400 that is x 300 to 399, so the border lies
        // at x=300.
        for (int x = w * 3 / 4; x < w; x++) {
            for (int y = 0; y < h; y++) {
                bitmap.setPixel(x, y, BLUE);
            }
        }
        // A second call with the same name overwrites the file; CropActivityTest reuses this
        // helper in its own sandbox.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Before
    public void setUp() throws Exception {
        String path = writePicture("picture.png", 400, 200).getPath();
        activity = Robolectric.buildActivity(AddTypoActivity.class, new Intent().putExtra("path", path)).setup().get();
        rvMenu = activity.findViewById(R.id.rv_menu);
        stickerView = activity.findViewById(R.id.sticker_view);
        // The menu fills asynchronously, and tests tap items 0 to 4 by child index, so all five
        // must exist first.
        idleUntil(() -> rvMenu.getChildCount() == 5);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private Bitmap preview() {
        // Assumes the first child of gpu_photo is an ImageView holding a BitmapDrawable; any other
        // type throws ClassCastException.
        ImageView image = (ImageView) ((ViewGroup) view(R.id.gpu_photo)).getChildAt(0);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private void tapItem(RecyclerView list, int position) {
        // Off-screen positions have no view holder, so the list is scrolled and laid out before
        // the item is looked up and tapped.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private DialogInputText openTextDialog() {
        tap(rvMenu.getChildAt(1));
        // The dialog is taken as the most recently shown one, so this tap must be what opened it.
        return (DialogInputText) ShadowDialog.getLatestDialog();
    }

    private TextSticker addText(String text) {
        DialogInputText dialog = openTextDialog();
        ((EditText) dialog.findViewById(R.id.edt_input)).setText(text);
        tap(dialog.findViewById(R.id.tv_yes));
        // The new sticker is expected to become the view's current sticker.
        return (TextSticker) stickerView.getCurrentSticker();
    }

    @Test
    public void opensWithPictureFitted() {
        // 320x470 screen: the picture area is 320 x (470 - 110); a 2:1 picture fits as 320x160
        assertEquals(320, view(R.id.frame_capture).getLayoutParams().width);
        assertEquals(160, view(R.id.frame_capture).getLayoutParams().height);
        // (10,10) lies in the red three quarters.
        assertEquals(RED, preview().getPixel(10, 10));
        // Both the filter panel and the typo panel start hidden.
        assertEquals(View.GONE, view(R.id.layout_filter).getVisibility());
        assertEquals(View.GONE, view(R.id.layout_typo_controller).getVisibility());
    }

    @Test
    public void textSubmitAddsStickerAndEmptyTextShowsError() {
        DialogInputText dialog = openTextDialog();
        EditText edit = dialog.findViewById(R.id.edt_input);
        // Submitting an empty field is expected to set an error on the input, add no sticker and
        // keep the dialog open.
        tap(dialog.findViewById(R.id.tv_yes));
        assertEquals(activity.getString(R.string.error_enter_valid), edit.getError().toString());
        assertEquals(null, stickerView.getCurrentSticker());

        edit.setText("Hello");
        tap(dialog.findViewById(R.id.tv_yes));
        assertEquals("Hello", ((TextSticker) stickerView.getCurrentSticker()).getText());
        // A valid submit closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tapOnTextStickerOpensPanelWhoseChangesReachIt() {
        addText("QUOTE");
        // (160,80) is the centre of the 320x160 frame, where the new sticker is expected to sit.
        TestUtil.touch(stickerView, 160, 80);
        View panel = view(R.id.layout_typo_controller);
        idleUntil(() -> panel.getVisibility() == View.VISIBLE);

        // Each render is kept so that the next sameAs shows what the following control changed.
        Bitmap before = BitmapUtils.getBitmapFromView(stickerView);
        // Children of switch_multi_button are used by index here: 0 opens style, 1 colour, 2
        // shadow.
        tap(((ViewGroup) view(R.id.switch_multi_button)).getChildAt(1));
        RecyclerView palette = view(R.id.tool_color_text_typo).findViewById(R.id.rv_color);
        // The test expects palette position 3 to give a colour that changes the drawing.
        tapItem(palette, 3);
        Bitmap colored = BitmapUtils.getBitmapFromView(stickerView);
        assertFalse(before.sameAs(colored));

        tap(((ViewGroup) view(R.id.switch_multi_button)).getChildAt(2));
        assertEquals(View.VISIBLE, view(R.id.ll_typo_shadow).getVisibility());
        ((SeekBar) view(R.id.sb_shadow_radius)).setProgress(5);
        ((SeekBar) view(R.id.sb_shadowx)).setProgress(8);
        // The radius and x offset set above must change the drawn text.
        Bitmap shadowed = BitmapUtils.getBitmapFromView(stickerView);
        assertFalse(colored.sameAs(shadowed));
        // the sticker tapped again: its chosen tab stays shown, and Style still shows
        SystemClock.sleep(500);
        // The same spot is touched again after the pause; the shadow tab is then expected to show
        // again.
        TestUtil.touch(stickerView, 160, 80);
        tap(((ViewGroup) view(R.id.switch_multi_button)).getChildAt(2));
        assertEquals(View.VISIBLE, view(R.id.ll_typo_shadow).getVisibility());

        // the default font is a copy of another face than this one
        tap(((ViewGroup) view(R.id.switch_multi_button)).getChildAt(0));
        assertEquals(View.VISIBLE, view(R.id.ll_typo_style).getVisibility());
        // The position is looked up by font name, so a reordered font list keeps the test valid; a
        // missing name gives -1.
        tapItem(view(R.id.rv_style), FontProvider.getInstance(activity).getFontNames().indexOf("UTM Agin"));
        assertFalse(shadowed.sameAs(BitmapUtils.getBitmapFromView(stickerView)));
    }

    @Test
    public void cropResultReloadsPicture() throws Exception {
        // Runs the blur first, so that a blurred preview exists and the later save can be checked
        // to show the crop instead.
        blurChangesPreview();
        tap(rvMenu.getChildAt(0));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // crop.png in the cache dir is the file CropActivityTest expects the crop screen to write;
        // 100x200 makes the result 1:2.
        writePicture("crop.png", 100, 200);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        View frame = view(R.id.frame_capture);
        // A 1:2 picture in the 320x360 area is limited by height: 360 high, so 180 wide.
        idleUntil(() -> frame.getLayoutParams().width == 180);
        assertEquals(360, frame.getLayoutParams().height);
        // a save renders the crop, not the blur of the picture before it
        shadowOf(activity).clearNextStartedActivities();
        tap(view(R.id.tv_done));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The saved crop is expected to be 1080 on its longer side, the height for this 1:2
        // picture.
        assertEquals(1080, BitmapFactory.decodeFile(shadowOf(activity).getNextStartedActivity().getStringExtra("path")).getHeight());
    }

    @Test
    public void filterTapChangesPreview() {
        tap(rvMenu.getChildAt(3));
        assertEquals(View.VISIBLE, view(R.id.layout_filter).getVisibility());
        // Position 11 of the filter list is the filter the next comment names.
        tapItem(view(R.id.rv_filter), 11);
        int pixel = preview().getPixel(10, 10);
        assertNotEquals(RED, pixel);
        // Inkwell: grey
        assertEquals(pixel & 0xFF, (pixel >> 8) & 0xFF, 1);
        // Grey means red, green and blue are within 1 of each other; blue is compared with green,
        // then with red.
        assertEquals(pixel & 0xFF, (pixel >> 16) & 0xFF, 1);
    }

    @Test
    public void blurChangesPreview() {
        tap(rvMenu.getChildAt(4));
        SeekBar seekBar = (SeekBar) view(R.id.sb_blur_image);
        // The touch point is computed from the bar's width, so the bar must be laid out first.
        idleUntil(() -> seekBar.getWidth() > 0);
        // Touches 80% along the bar, a strong blur.
        TestUtil.touch(seekBar, seekBar.getWidth() * 0.8f, seekBar.getHeight() / 2f);
        ImageView photo = (ImageView) view(R.id.iv_photo);
        assertEquals(View.VISIBLE, photo.getVisibility());
        Bitmap blurred = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // next to the border of red and blue the colours mix
        assertNotEquals(RED, blurred.getPixel(295, 100));
        // x=10 is far from the border at x=300 and stays pure red, while x=295 is 5 px from it.
        assertEquals(RED, blurred.getPixel(10, 100));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doneSavesJpegWithStickersAndOpensAlbum() {
        addText("HELLO");
        tap(view(R.id.tv_done));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        File file = new File(album.getStringExtra("path"));
        // Saved into the album folder as a .jpg.
        assertEquals(FileUtil.getMyAlbumDir(), file.getParent());
        assertTrue(file.getName().endsWith(".jpg"));

        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The 2:1 picture is saved at 1080x540.
        assertEquals(1080, saved.getWidth());
        assertEquals(540, saved.getHeight());
        // JPEG is lossy, so colours are compared within near()'s tolerance, not exactly.
        assertTrue(near(RED, saved.getPixel(20, 20)));
        // the text in the middle of the red part
        int changed = 0;
        // Samples every second pixel of x 200 to 698 and y 100 to 438, 250 x 170 = 42500 points,
        // all left of the blue part, which starts at x 810 (1080 x 3/4). More than 100 points off
        // red count as drawn text.
        for (int x = 200; x < 700; x += 2) {
            for (int y = 100; y < 440; y += 2) {
                changed += near(RED, saved.getPixel(x, y)) ? 0 : 1;
            }
        }
        assertTrue("pixels of the text: " + changed, changed > 100);
    }

    private static boolean near(int a, int b) {
        // Shifts 0, 8 and 16 compare the blue, green and red bytes, ignoring alpha. Each may
        // differ by at most 40: for example, 0xFFC83C28 and 0xFFD04030 differ by 8, 4 and 8, so
        // they are near.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs(((a >> shift) & 0xFF) - ((b >> shift) & 0xFF)) > 40) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void pickedLongQuoteIsBrokenIntoLines() {
        // The dialog's no button starts PickStatusActivity for a result.
        tap(openTextDialog().findViewById(R.id.tv_no));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PickStatusActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Builds "w0 w1 ... w24", 25 words.
        StringBuilder quote = new StringBuilder("w0");
        for (int i = 1; i < 25; i++) {
            quote.append(" w").append(i);
        }
        // Delivers the pick with the quote in the "text" extra; the latest dialog's input is
        // expected to receive it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("text", quote.toString()));
        // 25 words: a break after every eighth word
        String text = ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_input)).getText().toString();
        // Each break follows a space, so every line but the last ends in a space before its
        // newline.
        assertEquals("w0 w1 w2 w3 w4 w5 w6 w7 w8 \nw9 w10 w11 w12 w13 w14 w15 w16 \nw17 w18 w19 w20 w21 w22 w23 w24", text);
    }
}
