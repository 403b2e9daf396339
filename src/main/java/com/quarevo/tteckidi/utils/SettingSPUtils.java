package com.quarevo.tteckidi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarevo.tteckidi.MainApplication;

/**
 * The app's stored settings (SharedPreferences "settings" of the application context).
 */
public class SettingSPUtils {

    private static final String NAME = "settings";
    private static final SettingSPUtils INSTANCE = new SettingSPUtils();

    private SettingSPUtils() {
    }

    public static SettingSPUtils getInstance() {
        return INSTANCE;
    }

    /** Looked up on each call, so it always belongs to the current application context. */
    private SharedPreferences preferences() {
        return MainApplication.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    /**
     * Stores the value as its text; null removes the key.
     */
    public void putValue(String key, Object value) {
        preferences().edit().putString(key, value == null ? null : value.toString()).apply();
    }
}
