/*
 * Static reads and writes over the two preference files opened below. Writes go through apply, so
 * they show in later reads at once while the disk write happens in the background.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

import meldero.com.habitcontrol.BaseApplication;

/**
 * Opens two preference files once, at class load. Any preferenceName other than
 * "com.meldero.habits" reads or writes the default app file.
 */
public abstract class PrefsStore {
    public static final SharedPreferences habitsPrefs;
    public static final SharedPreferences defaultPrefs;

    static {
        BaseApplication app = BaseApplication.app;
        // Both files are opened from AppContextHolder's context, so that context must be available
        // before this class is first used.
        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences("com.meldero.habits", Context.MODE_PRIVATE);
        habitsPrefs = prefs;
        SharedPreferences appPrefs = AppContextHolder.getContext().getSharedPreferences("meldero.com.habitcontrol_preferences", Context.MODE_PRIVATE);
        defaultPrefs = appPrefs;
    }

    public static String getString(String key, String defaultValue, String preferenceName) {
        // Calling equals on preferenceName means a null name throws instead of falling back to the
        // default file.
        if (preferenceName.equals("com.meldero.habits")) {
            // If the key is missing and defaultValue is null, String.valueOf turns the null into
            // the text "null".
            return String.valueOf(habitsPrefs.getString(key, defaultValue));
        } else {
            return String.valueOf(defaultPrefs.getString(key, defaultValue));
        }
    }

    /**
     * putLong2 and putString2 take no file name and always write to the habits file.
     */
    public static void putLong2(long value, String key) {
        habitsPrefs.edit().putLong(key, value).apply();
    }

    public static void putString2(String key, String value) {
        habitsPrefs.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, String preferenceName, boolean defaultValue) {
        // The routing is the same as in getString: only the exact habits name reaches the habits
        // file.
        if (preferenceName.equals("com.meldero.habits")) {
            return habitsPrefs.getBoolean(key, defaultValue);
        } else {
            return defaultPrefs.getBoolean(key, defaultValue);
        }
    }

    public static void putBoolean2(String key, String preferenceName, boolean value) {
        if (preferenceName.equals("com.meldero.habits")) {
            habitsPrefs.edit().putBoolean(key, value).apply();
        } else {
            defaultPrefs.edit().putBoolean(key, value).apply();
        }
    }
}
