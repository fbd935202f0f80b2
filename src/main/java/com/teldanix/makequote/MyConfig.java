/*
 * Keeps app-wide settings in static fields: server addresses built from URL_BASE, contact and
 * store names, the storage folder for saved pictures, and the screen size. The static block fills
 * most values when the class loads, while SCREENWIDTH and SCREENHEIGHT stay zero until init runs
 * with an Activity.
 */
package com.teldanix.makequote;

import android.app.Activity;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;

public class MyConfig
{
    /**
     * Both stay zero until init has been called, so reads before that get no real size.
     */
    public static int SCREENWIDTH;
    public static int SCREENHEIGHT;
    // The picture server's address comes from the makequote.server setting (runs and tests point
    // it at the stub server); the other server addresses are made from it.
    public static final String URL_BASE = System.getProperty("makequote.server", "http://203.0.113.10:855/");
    public static final String URL_ADS_APP = URL_BASE + "ads/ads.json";
    public static final String URL_POLICY = "https://docs.google.com/document/d/POLICY_DOCUMENT_ID/edit";
    public static final String URL_FOLDER_GALLERY = URL_BASE + "2018/textOnfoto/wallpaper/";
    public static final String URL_FOLDER_FEATURE = URL_BASE + "2018/textOnfoto/wallpaper/alone/";
    public static String URL_FOLDER_STICKER;
    public static String DEV_MAIL;
    public static String DEV_STORE;
    public static String NAME_STORE;
    public static String linkApp;
    public static File mSdCard;
    public static File APP_DIRECTORY;
    public static String FOLDER_NAME;
    public static String ICON;
    public static String PATH_FOLDER;
    public static String URI_BURFER;
    
    /**
     * Returns a value in start..end with both ends included; for start 2 and end 5, Math.random()
     * times 4 lies in [0, 4), the cast gives 0 to 3, and adding 2 gives 2 to 5.
     */
    public static int getRandomIndex(final int start, final int end) {
        return (int)(Math.random() * (end - start + 1)) + start;
    }
    
    public static void init(final Activity mActivity) {
        final DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the passed DisplayMetrics in place; the size comes from the Activity's
        // default display.
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        MyConfig.SCREENWIDTH = metrics.widthPixels;
        MyConfig.SCREENHEIGHT = metrics.heightPixels;
    }
    
    static {
        MyConfig.DEV_MAIL = "developer@mail.example";
        MyConfig.DEV_STORE = "Example Studio";
        MyConfig.NAME_STORE = "Example Studio";
        MyConfig.linkApp = "https://play.google.com/store/apps/details?id=";
        MyConfig.URL_FOLDER_STICKER = MyConfig.URL_BASE + "2018/textOnfoto/sticker/";
        MyConfig.mSdCard = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        // The leading slash in the child path is resolved against mSdCard, so the folder sits
        // under the external storage root.
        MyConfig.APP_DIRECTORY = new File(MyConfig.mSdCard, "/DCIM/TEXT2PHOTO/");
        MyConfig.FOLDER_NAME = "TEXT2PHOTO";
        MyConfig.ICON = "ecoticon/";
        MyConfig.PATH_FOLDER = "/DCIM/TEXT2PHOTO/";
        MyConfig.URI_BURFER = "uri_main";
    }
}
