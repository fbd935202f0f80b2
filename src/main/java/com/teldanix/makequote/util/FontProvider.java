/*
 * Maps display font names to TrueType files under the fonts_2 asset folder and loads each Typeface
 * lazily, caching it in memory. getInstance keeps one shared provider built from the first
 * Context's resources; the constructor fills the name-to-file map, then copies its keys into the
 * list that index lookups and getFontNames use. A name that is empty, or whose file fails to load,
 * yields Typeface.DEFAULT instead of an error.
 */
package com.teldanix.makequote.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontProvider {
    private final Resources resources;
    private final Map<String, Typeface> typefaces;
    private final Map<String, String> fontNameToTypefaceFile;
    private final List<String> fontNames;
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    public static FontProvider iInstance;
    private static final String DEFAULT_FONT_NAME = "UNI" ;

    /**
     * Returns the map itself, so callers see, and can change, the same entries getTypeface reads.
     */
    public Map<String, String> getMapFont(){
        return fontNameToTypefaceFile;
    }

    public static FontProvider getInstance(Context context) {
        if (iInstance != null) {
            return iInstance;
        }
        // Only the resources are kept, and once the instance exists later Contexts passed here are
        // ignored.
        iInstance = new FontProvider(context.getResources());
        return iInstance;
    }

    public FontProvider(Resources resources) {
        this.resources = resources;
        typefaces = new HashMap<>();
        fontNameToTypefaceFile = new HashMap<>();
        fontNameToTypefaceFile.put("UTM Agin", "UTM Agin.ttf");
        fontNameToTypefaceFile.put("UTM Aircona", "UTM Aircona.ttf");
        fontNameToTypefaceFile.put("UTM Akashi", "UTM Akashi.ttf");
        fontNameToTypefaceFile.put("UTM Alba Matter", "UTM Alba Matter.ttf");
        fontNameToTypefaceFile.put("UTM Alberta Heavy", "UTM Alberta Heavy.ttf");
        fontNameToTypefaceFile.put("UTM Alexander", "UTM Alexander.ttf");
        fontNameToTypefaceFile.put("UTM Alpine KT", "UTM Alpine KT.ttf");
        fontNameToTypefaceFile.put("UTM Alter Gothic", "UTM Alter Gothic.ttf");
        fontNameToTypefaceFile.put("UTM Ambrose", "UTM Ambrose.ttf");
        fontNameToTypefaceFile.put("UTM Ambrosia", "UTM Ambrosia.ttf");
        fontNameToTypefaceFile.put("UTM American Sans", "UTM American Sans.ttf");
        fontNameToTypefaceFile.put("UTM Americana", "UTM Americana.ttf");
        fontNameToTypefaceFile.put("UTM Amherst", "UTM Amherst.ttf");
        fontNameToTypefaceFile.put("UTM Androgyne", "UTM Androgyne.ttf");
        fontNameToTypefaceFile.put("UTM Aptima", "UTM Aptima.ttf");
        fontNameToTypefaceFile.put("UTM Aquarelle", "UTM Aquarelle.ttf");
        fontNameToTypefaceFile.put("UTM Aristote", "UTM Aristote.ttf");
        fontNameToTypefaceFile.put("UTM Arruba", "UTM Arruba.ttf");
        fontNameToTypefaceFile.put("UTM Atlas", "UTM Atlas.ttf");
        fontNameToTypefaceFile.put("UTM Aurora", "UTM Aurora.ttf");
        // Keys come out in HashMap iteration order, not the order they were put in above, so the
        // position of each font in this list depends on that order.
        fontNames = new ArrayList<>(fontNameToTypefaceFile.keySet());
    }

    /**
     * Looks up the name at that position in fontNames; with 20 fonts the valid indexes are 0 to
     * 19, and any other index throws IndexOutOfBoundsException rather than falling back to the
     * default.
     */
    public Typeface getTypeFaceNumber(int number) {
        return getTypeface(fontNames.get(number));
    }

    public Typeface getTypeface(@Nullable String typefaceName) {
        Typeface typeface;
        // Null or empty names skip the cache and return the platform default.
        if (TextUtils.isEmpty(typefaceName)) {
            typeface = Typeface.DEFAULT;
        } else {
            try {
                // First request for a name reads its file from assets and caches it; for example
                // "UTM Atlas" loads fonts_2/UTM Atlas.ttf once, and later calls reuse that object.
                if (typefaces.get(typefaceName) == null) {
                    typefaces.put(typefaceName, Typeface.createFromAsset(resources.getAssets(), "fonts_2/" + fontNameToTypefaceFile.get(typefaceName)));
                }
                if (typefaces.get(typefaceName) != null) {
                    typeface = typefaces.get(typefaceName);
                } else {
                    typeface = Typeface.DEFAULT;
                }
            } catch (Exception e) {
                e.printStackTrace();
                typeface = Typeface.DEFAULT;
            }
        }
        return typeface;
    }

    /**
     * Returns the list itself, in the order built by the constructor.
     */
    public List<String> getFontNames() {
        return fontNames;
    }

    public String getDefaultFontName() {
        return DEFAULT_FONT_NAME;
    }
}
