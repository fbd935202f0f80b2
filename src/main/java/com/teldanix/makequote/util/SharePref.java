/*
 * Wraps the default shared preferences: booleans are read and written directly, and a list is
 * stored as one Gson JSON string under its key. Writes use apply, so they reach disk in the
 * background while a read right after already sees the new value.
 */
package com.teldanix.makequote.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's shared preferences. Lists are kept as JSON.
 */
public class SharePref {
    private SharedPreferences mPref;
    private Gson mGson = new Gson();

    public SharePref(Context mContext) {
        mPref = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPref.getBoolean(key, defValue);
    }

    public void set(String key, boolean value) {
        mPref.edit().putBoolean(key, value).apply();
    }

    public <T> void setList(String key, List<T> list) {
        mPref.edit().putString(key, mGson.toJson(list)).apply();
    }

    /**
     * Returns null when nothing is kept under the key.
     */
    public <T> List<T> getList(String key, Class<T[]> clazz) {
        String json = mPref.getString(key, null);
        if (json == null) return null;
        // The array class gives Gson the element type that List<T> loses at run time, for example
        // String[].class for a list of strings. The result is copied into an ArrayList so callers
        // can add and remove items.
        return new ArrayList<>(Arrays.asList(mGson.fromJson(json, clazz)));
    }
}
