package com.app.commonutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value store, kept in SharedPreferences so it survives the process.
 */
public final class PreferenceStore {

    private static final String FILE_NAME = "PreferenceStore";

    /**
     * volatile lets the double-checked getInstance hand other threads a fully built instance.
     */
    private static volatile PreferenceStore sInstance;

    private final SharedPreferences prefs;

    private PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PreferenceStore getInstance() {
        if (sInstance == null) {
            synchronized (PreferenceStore.class) {
                // Checked again under the lock, so two threads that both pass the first check
                // build only one instance.
                if (sInstance == null) {
                    // Needs Utils.init to have run. The instance keeps the SharedPreferences from
                    // the first call.
                    sInstance = new PreferenceStore(Utils.getAppContext()
                            .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE));
                }
            }
        }
        return sInstance;
    }

    /**
     * The stored string, or "" when the key is absent.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // in this process already sees the value.
        prefs.edit().putString(key, value).apply();
    }

    /**
     * The stored flag, or false when the key is absent.
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
