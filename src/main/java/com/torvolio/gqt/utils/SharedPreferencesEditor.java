/*
 * Opens the private preferences file PREFS_NAME once, at construction, through the context that
 * MyApplication.getInstance returns, and keeps the handle in a final field.
 */
package com.torvolio.gqt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvolio.gqt.app.MyApplication;

/**
 * The app's own preferences file, opened by the city service. Uses the application context, so it
 * can be created anywhere after the application has started.
 */
public class SharedPreferencesEditor {

    public static final String PREFS_NAME = "gqt_prefs";

    private final SharedPreferences prefs;

    public SharedPreferencesEditor() {
        prefs = MyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
