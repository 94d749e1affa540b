/*
 * Keeps one static default SharedPreferences and mirrors its "theme" key into the public theme
 * field, which starts as "light". init stores the application context, registers a listener that
 * refreshes theme and forwards every change to the listeners list, and reads the current theme.
 * getPrefs depends on the context that init stores. The put methods commit synchronously and
 * refresh theme after a successful write, and the get methods read directly with a default
 * supplied by the caller.
 */
package com.selriria.dranerex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class PrefsHelper {

    private static Context appContext;
    private static SharedPreferences prefs;
    public static String theme = "light";

    /**
     * A lazy fallback that builds the preferences from appContext, which only init sets.
     */
    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        }
        return prefs;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        // SharedPreferences keeps registered listeners only weakly, and the static prefsListener
        // field is what keeps this one alive.
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        updateTheme(prefs, null);
    }

    private static ArrayList<OnSharedPreferenceChangeListener> listeners = new ArrayList<>();

    private static void updateTheme(SharedPreferences prefs, String key) {
        // A null key means refresh regardless of the key. If no theme was ever stored, the current
        // field value serves as the default, so it stays "light" on a fresh install.
        if (key == null || ("theme".equals(key))) {
            theme = getPrefs().getString("theme", theme);
        }
    }

    static OnSharedPreferenceChangeListener prefsListener = new OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            updateTheme(sharedPreferences, key);
            for (int i = 0, size = listeners.size(); i < size; i++) {
                listeners.get(i).onSharedPreferenceChanged(sharedPreferences, key);
            }
        }
    };

    public static boolean putString2(String key, String val) {
        // commit blocks until the write finishes and returns false on failure, in which case theme
        // is not refreshed. On success the registered listener also fires, so updateTheme can run
        // twice.
        boolean r = getPrefs().edit().putString(key, val).commit();
        if (r)
            updateTheme(getPrefs(), key);
        return r;
    }

    public static String getString2(String key, String defVal) {
        return getPrefs().getString(key, defVal);
    }

    public static boolean getBoolean2(String key, boolean defVal) {
        return getPrefs().getBoolean(key, defVal);
    }

    public static boolean putBoolean2(String key, boolean b) {
        boolean r = getPrefs().edit().putBoolean(key, b).commit();
        if (r)
            updateTheme(getPrefs(), key);
        return r;
    }

    public static long getLong2(String key, long defVal) {
        return getPrefs().getLong(key, defVal);
    }

    public static boolean putLong2(String key, long value) {
        boolean r = getPrefs().edit().putLong(key, value).commit();
        if (r)
            updateTheme(getPrefs(), key);
        return r;
    }
}
