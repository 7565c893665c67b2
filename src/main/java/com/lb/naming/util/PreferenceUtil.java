/*
 * Static wrappers over one private SharedPreferences file named "naming", fetched from the
 * application instance on every call. Each write opens its own editor.
 */
package com.lb.naming.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lb.naming.application.App;

/**
 * 应用的 SharedPreferences
 */
public class PreferenceUtil {

    private static SharedPreferences sp() {
        return App.getInstance().getSharedPreferences("naming", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    /**
     * Removing a key that is not there has no effect.
     */
    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
