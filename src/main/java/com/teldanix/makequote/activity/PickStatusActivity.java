/*
 * Lets the user pick a status phrase from packs of phrases and returns it to the caller as an
 * activity result. onCreate loads a Vietnamese or English JSON asset on a background worker,
 * parses it into StatusObj packs, and preselects the first pack's phrases. onCompleted then builds
 * two lists: packs on one, and the current pack's phrases on the other. Tapping a pack highlights
 * it and swaps the phrase list. Tapping a phrase sets RESULT_OK with the text under "text" and
 * finishes the activity.
 */
package com.teldanix.makequote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldanix.makequote.R;
import com.teldanix.makequote.model.StatusObj;
import com.teldanix.makequote.util.Utils;
import com.garbevio.huy.asyntask.IDoBackGround;
import com.garbevio.huy.utils.UtilTouch;
import com.garbevio.huy.utils.UtilWork;

import java.util.ArrayList;
import java.util.List;

public class PickStatusActivity extends AppCompatActivity {
    private static final String TAG = PickStatusActivity.class.getName();
    @BindView(R.id.rv_status_pack)
    RecyclerView rvPack;
    @BindView(R.id.rv_status_item)
    RecyclerView rvItem;
    StatusAdapter statusAdapter;
    StringAdapter stringAdapter;
    /**
     * Holds the packs parsed from JSON. The worker assigns them, and initRec and the pack click
     * handler read them.
     */
    List<StatusObj> list;
    List<String> strings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_status);
        ButterKnife.bind(this);
        UtilWork.doBackGround(new IDoBackGround() {
            @Override
            public void onDoBackGround(boolean flag) {
                // The locale chooses the asset: a Vietnamese locale reads status_vi.json, and any
                // other locale reads status_en.json.
                String jsonStr = Utils.loadJSONFromAsset(PickStatusActivity.this, Utils.isLocaleVn() ? "status_vi.json" : "status_en.json");
                list = Utils.getListStatusObjFromJson(jsonStr);
                // Assumes at least one pack, since an empty parsed list makes get(0) throw.
                // Starting with pack 0 matches the pack adapter's default position 0, so the
                // highlighted pack and the shown phrases agree.
                strings = list.get(0).getArray();
            }

            @Override
            public void onCompleted() {
                // The adapters are built only after loading, so they receive the parsed packs and
                // the first pack's phrases.
                initRec();
            }
        });
        UtilTouch.getInstance().setOnCustomTouchViewScaleNotOther(findViewById(R.id.iv_back), (view, motionEvent) -> onBackPressed());
    }

    private void initRec() {
        rvPack.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvItem.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        stringAdapter = new StringAdapter(strings);
        stringAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The tapped phrase goes back under the "text" extra with RESULT_OK, and finish
                // returns control to the caller.
                intent.putExtra("text", (String) adapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        statusAdapter = new StatusAdapter(list);
        statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moves the highlight to the tapped pack first, then replaces the phrase list's
                // data with that pack's array.
                statusAdapter.setPosition(position);
                stringAdapter.replaceData(list.get(position).getArray());
            }
        });
        rvPack.setAdapter(statusAdapter);
        rvItem.setAdapter(stringAdapter);
    }

    /**
     * Phrase rows, each string shown in tv_title_status of item_status_item.
     */
    public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private boolean holdSelected = true;
        private int position = 0;

        public StringAdapter(List<String> data) {
            super(R.layout.item_status_item, data);
        }

        public void setPosition(int position) {
            this.position = position;
            notifyDataSetChanged();
        }

        public void setHoldSelected(boolean hold_selected) {
            holdSelected = hold_selected;
        }

        @Override
        protected void convert(BaseViewHolder holder, String text) {
            TextView textView = holder.getView(R.id.tv_title_status);
            textView.setText(text);
        }
    }

    /**
     * Pack rows, each showing the pack name, with the selected pack drawn in the accent color.
     */
    public class StatusAdapter extends BaseQuickAdapter<StatusObj, BaseViewHolder> {
        private boolean holdSelected = true;
        private int position = 0;

        public StatusAdapter(List<StatusObj> data) {
            super(R.layout.item_status_pack, data);
        }

        /**
         * notifyDataSetChanged redraws every row, so the old highlight is cleared and the new one
         * drawn.
         */
        public void setPosition(int position) {
            this.position = position;
            notifyDataSetChanged();
        }

        public void setHoldSelected(boolean hold_selected) {
            holdSelected = hold_selected;
        }

        @Override
        protected void convert(BaseViewHolder holder, StatusObj item) {
            TextView textView = holder.getView(R.id.tv_title_status);
            textView.setText(item.getName());
            // Both branches set a color, so recycled row views do not keep a stale highlight. With
            // holdSelected false, the color is left as the view last had it.
            if (holdSelected) {
                // Compares against the holder's adapter position. The default position 0
                // highlights the first pack, which matches the initially loaded phrases.
                if (position == holder.getAdapterPosition()) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }

        }
    }


}
