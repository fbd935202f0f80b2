/*
 * Robolectric tests of PickStatusActivity, which shows quote packs in one RecyclerView and the
 * quotes of the chosen pack in another. The expected texts are parsed with Utils from the
 * status_en.json or status_vi.json asset, so the tests check order and counts against that data
 * rather than fixed strings. Tapping a quote must finish the activity with RESULT_OK and hand the
 * quote back under the "text" extra.
 */
package com.teldanix.makequote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.teldanix.makequote.R;
import com.teldanix.makequote.TestUtil;
import com.teldanix.makequote.model.StatusObj;
import com.teldanix.makequote.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickStatusActivityTest {

    /**
     * Reads the text of row i; every row of both lists is cast to a bare TextView, so a row layout
     * with a wrapping view would fail this cast.
     */
    private static String text(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i)).getText().toString();
    }

    private PickStatusActivity open() {
        PickStatusActivity activity = Robolectric.buildActivity(PickStatusActivity.class).setup().get();
        RecyclerView packs = activity.findViewById(R.id.rv_status_pack);
        // The pack list may still be empty right after setup, so each test waits for at least one
        // row before reading it.
        TestUtil.idleUntil(() -> packs.getChildCount() > 0);
        return activity;
    }

    @Test
    public void packTapSwapsQuotesAndQuoteTapReturnsIt() {
        PickStatusActivity activity = open();
        List<StatusObj> packs = Utils.getListStatusObjFromJson(Utils.loadJSONFromAsset(activity, "status_en.json"));
        RecyclerView packList = activity.findViewById(R.id.rv_status_pack);
        RecyclerView quotes = activity.findViewById(R.id.rv_status_item);
        // getChildCount counts only laid-out rows, so this equality also needs every pack to fit
        // on screen at once.
        assertEquals(packs.size(), packList.getChildCount());
        // Before any tap, the quote list shows the quotes of pack 0.
        assertEquals(packs.get(0).getArray().get(0), text(quotes, 0));

        TestUtil.tap(packList.getChildAt(2));
        // The swap may come after the tap returns, so the test waits until the first quote row
        // matches the first quote of pack 2.
        TestUtil.idleUntil(() -> text(quotes, 0).equals(packs.get(2).getArray().get(0)));
        assertEquals(packs.get(2).getArray().size(), quotes.getChildCount());

        TestUtil.tap(quotes.getChildAt(1));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The tapped row was index 1, so the second quote of pack 2 must come back as the result.
        assertEquals(packs.get(2).getArray().get(1), shadowOf(activity).getResultIntent().getStringExtra("text"));
    }

    /**
     * The vi qualifier switches the resource locale, and the first pack name must then match the
     * first entry of status_vi.json.
     */
    @Test
    @Config(qualifiers = "vi")
    public void vietnameseLocaleReadsTheVietnameseQuotes() {
        PickStatusActivity activity = open();
        List<StatusObj> packs = Utils.getListStatusObjFromJson(Utils.loadJSONFromAsset(activity, "status_vi.json"));
        assertEquals(packs.get(0).getName(), text(activity.findViewById(R.id.rv_status_pack), 0));
    }
}
