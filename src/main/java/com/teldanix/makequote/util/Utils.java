/*
 * Helpers for reading bundled text assets, checking for a Vietnamese locale, and turning quote
 * JSON into StatusObj packs.
 */
package com.teldanix.makequote.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldanix.makequote.model.StatusObj;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

public class Utils {

    /**
     * Returns the asset's text, or null when it cannot be read.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            // Decodes as UTF-8, so the asset files must be saved in that encoding.
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isLocaleVn() {
        // Compares only the language code, so any Vietnamese locale matches, whatever its country.
        return "vi".equals(Locale.getDefault().getLanguage());
    }

    /**
     * Reads a JSON array of packs, each {"name": ..., "array": [quotes]}.
     */
    public static List<StatusObj> getListStatusObjFromJson(String json) {
        // The anonymous TypeToken subclass keeps the generic type List<StatusObj>, which a plain
        // class literal cannot express.
        return new Gson().fromJson(json, new TypeToken<List<StatusObj>>() {
        }.getType());
    }
}
