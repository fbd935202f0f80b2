/*
 * Application class that runs once per process. It opens the default shared preferences, resets
 * the popup timing keys, initializes Mobile Ads with the app id resource, and creates the single
 * Popup that activities reach through getPopup. Activities read pref to decide whether an
 * interstitial may show.
 */
package com.garbevio.huy.base;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.garbevio.huy.baseads.Popup;
import com.garbevio.huy.baseads.R;
import com.garbevio.huy.utils.Log;

public class BaseApplication extends Application {
    private String tag = "BaseApplication";
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    public Popup mPopup;
    public static final String EVENTS_NAME_SHOW_POPUP_OK = "custom_events_show_popup_ok";
    public static final String EVENTS_NAME_SHOW_POPUP_FAIL = "custom_events_show_popup_fail";
    public boolean isPurchase = false;

    @Override
    public void onCreate() {
        super.onCreate();
        //region setting SharedPreferences
        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // One editor is kept for later writes by resetTime and by callers of the public field.
        editor = pref.edit();
        resetTime();
        //endregion

        MobileAds.initialize(getApplicationContext(), getString(R.string.AD_G_APPID));
        mPopup = new Popup(getApplicationContext());
    }

    /**
     * reset time
     */
    public void resetTime() {
        // Zeroing the showed and clicked times lets those gaps pass at once, while storing the
        // start time as now starts the startup delay at launch.
        editor.putLong("update_time_showed_popup", 0);
        editor.putLong("update_time_clicked_popup", 0);
        editor.putLong("update_time_start_app", System.currentTimeMillis());

        editor.putInt("update_count_show_thumbnail", -1);
        // apply writes asynchronously, so the values are readable in memory at once but reach disk
        // later.
        editor.apply();
    }

    public Popup getPopup() {
        return mPopup;
    }

    /**
     * custom event
     */
    public void putEvents(String eventName) {
        // Events are only written to the log at error level.
        Log.e(eventName);
    }
}
