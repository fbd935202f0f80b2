/*
 * Base activity that subclasses extend to get navigation, fragment, toast and ad helpers. onCreate
 * caches the BaseApplication, so showInterstitial and showPopup work only after it has run. The
 * navigation helpers start activities with a left-slide transition. showInterstitial reads three
 * timestamps from the application's shared preferences and compares them with the PopupConfig
 * limits before passing the request to SmartAdInterstitial. This activity is the listener for the
 * ad callbacks, which only log.
 */
package com.garbevio.huy.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.garbevio.huy.baseads.PopupConfig;
import com.garbevio.huy.baseads.PopupListener;
import com.garbevio.huy.baseads.R;
import com.garbevio.huy.baseads.SmartAdInterstitial;

import java.io.Serializable;
import java.util.Stack;

public abstract class BaseActivityCompat extends AppCompatActivity implements PopupListener, SmartAdInterstitial.OnSmartAdInterstitialListener {
    private final static String TAG = BaseActivityCompat.class.getName();
    public BaseApplication baseApplication;
    /**
     * Request code for every startActivityForResult call made here; it is public, static and
     * mutable, so one assignment changes it for all instances.
     */
    public static int REQUESTCODE = 123;
    private final Stack<StackEntry> fragmentsStack = new Stack<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseApplication = (BaseApplication) getApplication();
    }

    public BaseApplication getApp() {
        return (BaseApplication) getApplication();
    }

    /**
     * Starts the target class with a plain explicit intent and swaps in the slide animation right
     * after startActivity.
     */
    public void changeActivity(Class act) {
        Intent in = new Intent(this, act);
        startActivity(in);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public void changeActivity(Class act, Uri uri) {
        Intent in = new Intent(this, act);
        in.setData(uri);
        startActivity(in);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * When isResult is true, the outcome comes back through onActivityResult under REQUESTCODE.
     */
    public void changeActivity(boolean isResult, Class act) {
        if (isResult) {
            startActivityForResult(new Intent(this, act), REQUESTCODE);
        } else {
            startActivity(new Intent(this, act));
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * An exception thrown by startActivity is swallowed, and finish is then skipped because it
     * sits inside the same try.
     */
    public static void nextActivity(Activity mActivity, boolean finish, Class<?> cls) {
        try {
            mActivity.startActivity(new Intent(mActivity, cls));
            if (finish) {
                mActivity.finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Restarts the same activity by reusing its own intent; the no-animation flag and both zero
     * transitions keep the close and reopen from animating.
     */
    protected void reloadActivity() {
        overridePendingTransition(0, 0);
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();

        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home or up button closes the activity, but the event still goes on to super,
        // whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClose(PopupListener listener) {
        Log.d("BaseActivityCompat", "onClosePopup: " + listener);
    }

    //region toast,dp,...
    public int dp(float value) {
        // Converts dp to pixels by multiplying by screen density and rounding up, so 10.5 dp at
        // density 1.5 gives ceil(15.75) = 16 px.
        return (int) Math.ceil(value * this.getResources().getDisplayMetrics().density);
    }

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }
    //endregion

    //region fragments
    protected void addFragment(@IdRes int containerViewId, @NonNull Fragment fragment, @NonNull String fragmentTag) {
        // The fragment is not put on the back stack, so pressing back will not undo this add.
        getSupportFragmentManager()
                .beginTransaction()
                .add(containerViewId, fragment, fragmentTag)
                .disallowAddToBackStack()
                .commit();
    }

    protected void replaceFragment(@IdRes int containerViewId, @NonNull Fragment fragment, @NonNull String fragmentTag, @Nullable String backStackStateName) {
        // Recorded on the back stack under backStackStateName, so back restores the fragment that
        // was replaced; commit is asynchronous and throws if state was already saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(containerViewId, fragment, fragmentTag)
                .addToBackStack(backStackStateName)
                .commit();
    }

    private static class StackEntry implements Serializable {
        private String fragTag = null;

        public StackEntry(String fragTag) {
            this.fragTag = fragTag;
        }

        public String getFragTag() {
            return fragTag;
        }
    }

    @SuppressWarnings("unused")
    private Fragment getLastFragment() {
        // Returns null when the stack is empty, otherwise looks up the fragment whose tag is on
        // top.
        return fragmentsStack.isEmpty() ? null : getSupportFragmentManager().findFragmentByTag(fragmentsStack.peek().getFragTag());
    }
    //endregion

    //region Admob

    /**
     * show random admob or facebook
     */
    public boolean showInterstitialRandom(boolean withOutCondition) {
        return showInterstitial(0, withOutCondition);
    }

    /**
     * show admob interstitial
     */
    public boolean showInterstitialGoogle(boolean withOutCondition) {
        return showInterstitial(1, withOutCondition);
    }

    /**
     * show facebook interstitial
     */
    public boolean showInterstitialFacebook(boolean withOutCondition) {
        return showInterstitial(2, withOutCondition);
    }

    /**
     * Shows an interstitial unless, when conditions apply, one of the popup time limits has not passed yet.
     */
    public boolean showInterstitial(int adOrder, boolean withOutCondition) {
        // The time checks run only when withOutCondition is false; passing true always shows the
        // ad.
        if (!withOutCondition) {
            long temp_time_now = System.currentTimeMillis();
            // For example, with a 30-second limit and an app start stored 20 000 ms ago, 20 000 <
            // 30 000, so nothing is shown and false is returned.
            if (temp_time_now - baseApplication.pref.getLong("update_time_start_app", 0) < PopupConfig.TIME_START_SHOW_POPUP * 1000) {
                com.garbevio.huy.utils.Log.d("Chua du thoi gian start");
                return false;
            }
            // resetTime stores 0 for this key and the next one, so at launch the gap is the whole
            // current epoch time and these two checks pass.
            if (temp_time_now - baseApplication.pref.getLong("update_time_showed_popup", 0) < PopupConfig.OFFSET_TIME_SHOW_POPUP * 1000) {
                com.garbevio.huy.utils.Log.d("Chua du thoi gian show before");
                return false;
            }
            if (temp_time_now - baseApplication.pref.getLong("update_time_clicked_popup", 0) < PopupConfig.TIME_HIDENT_TO_CLICK_POPUP * 1000) {
                com.garbevio.huy.utils.Log.d("Chua du thoi gian click before");
                return false;
            }
        }
        // This activity is passed as the context and, through its interface, as the receiver of
        // the done, fail and close callbacks.
        SmartAdInterstitial.showAd(BaseActivityCompat.this, adOrder,
                getString(R.string.AD_G_INTERSTITIAL),
                getString(R.string.AD_F_INTERSTITIAL), true);
        // True means the request was handed to SmartAdInterstitial, not that an ad was actually
        // displayed.
        return true;
    }

    @Override
    public void onSmartAdInterstitialDone(int adType) {
        Log.i("***", "onSmartAdInterstitialDone: " + adTypeToString(adType));
    }

    @Override
    public void onSmartAdInterstitialFail(int adType) {
        Log.i("***", "onSmartAdInterstitialDone: " + adTypeToString(adType));
    }

    @Override
    public void onSmartAdInterstitialClose(int adType) {
        Log.i("***", "onSmartAdInterstitialClose: " + adTypeToString(adType));
    }

    /**
     * Only 1 and 2 get a network label; 0 (the random order) and any other value map to "Pass Ad".
     */
    public static String adTypeToString(final int adType) {
        String adName;
        switch (adType) {
            case 1:
                adName = "Google Ad";
                break;
            case 2:
                adName = "Facebook Ad";
                break;
            default:
                adName = "Pass Ad";
                break;
        }
        return adName;
    }
    //endregion

    public void showPopup() {
        // Shows the application's shared Popup with no listener to notify.
        baseApplication.getPopup().showPopup(null, false);
    }

    public void showPopup(PopupListener listener) {
        baseApplication.getPopup().showPopup(listener, false);
    }
}
