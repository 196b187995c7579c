/*
 * Reads and writes the app's settings in one private preferences file. Each helper looks the file
 * up again through prefs(), so no SharedPreferences instance is cached here and every call sees
 * the same stored values.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.stylishtext;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the preferences file "StylishFontText".
 * The int helpers take the value (or default) before the key.
 */
public final class PrefsHelper {

    public static final String PREFS_NAME = "StylishFontText";

    private PrefsHelper() {
    }

    /**
     * MODE_PRIVATE limits the file to this app; the same name always yields the same file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // putters don't block and report no write failure.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        // The default comes back only when the key was never stored.
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, int defaultValue, String key) {
        // A caller that swaps the int and key arguments fails to compile, since the types differ.
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, int value, String key) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
