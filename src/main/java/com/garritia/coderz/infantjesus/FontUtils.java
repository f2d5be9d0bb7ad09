package com.garritia.coderz.infantjesus;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Static helpers for loading asset fonts and reading or writing the app's default shared
 * preferences.
 */
public class FontUtils {
    /**
     * Cache of loaded typefaces, keyed by asset font name
     */
    private static Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>(4);

    /**
     * Most recently loaded typeface
     */
    public static Typeface currentTypeface = null;

    private static HashMap<Integer, String> subTypeMap = new HashMap<Integer, String>();

    /**
     *
     * @param context Context of the app
     * @param typefaceName Assets Font name
     * @return Font Instance of the Typeface
     */
    public static Typeface loadTypeface(Context context, String typefaceName)
    {
        // A cache hit returns the same Typeface instance, so each font file is created from assets
        // at most once per key.
        currentTypeface = typefaceCache.get(typefaceName);

        if (currentTypeface == null) {

            // Font names are taken relative to the assets "fonts" folder.
            String fontPath = "fonts/" + typefaceName;

            // The name is not checked first, so a file missing from assets makes the asset lookup
            // fail here.
            currentTypeface = Typeface.createFromAsset(context.getAssets(), fontPath);

            // Cache the loaded Typeface
            typefaceCache.put(typefaceName, currentTypeface);
        }

        return currentTypeface;
    }



    /**
     * Persist  string preference.
     * @param key preference key
     * @param value value to store
     * @param c context used to reach the default preferences
     */
    public static void setStringPreference(String key, String value, Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks until the preference is saved.
        editor.commit();
    }

    /**
     * Persist integer preference.
     * @param key preference key
     * @param value value to store
     * @param c context used to reach the default preferences
     */
    public static void setIntPreference(String key, int value, Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // Synchronous write, like the string setter.
        editor.commit();
    }

    /**
     * Returns the default shared preferences.
     */
    public static SharedPreferences getPreferences(Context c) {
        return PreferenceManager.getDefaultSharedPreferences(c);
    }


}
