package com.torvolio.gqt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvolio.gqt.app.MyApplication;

/**
 * Reads and writes the app's own preferences file. Uses the application context, so it can be
 * created anywhere after the application has started.
 */
public class SharedPreferencesEditor {

    public static final String PREFS_NAME = "gqt_prefs";

    private final SharedPreferences prefs;

    public SharedPreferencesEditor() {
        this(MyApplication.getInstance());
    }

    public SharedPreferencesEditor(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
