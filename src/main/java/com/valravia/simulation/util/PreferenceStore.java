/*
 * Thin wrapper that reads and writes boolean values in one named, app-private SharedPreferences
 * file and looks the file up again on each call.
 */
package com.valravia.simulation.util;

import android.content.Context;
import android.content.SharedPreferences;

// SharedPreferences工具类
public class PreferenceStore {
    private final Context context;
    private final String prefsName;

    public PreferenceStore(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * A key that was never written returns defaultValue.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getBoolean right after already sees the new value.
        getEditor().putBoolean(key, value).apply();
    }
}
