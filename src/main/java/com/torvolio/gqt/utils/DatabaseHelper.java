/*
 * Lazily creates one SQLiteOpenHelper for the named database file, using the context from
 * MyApplication.getInstance. The helper opens or creates the file only when a database is first
 * requested from it. Both onCreate and onUpgrade are empty.
 */
package com.torvolio.gqt.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvolio.gqt.app.MyApplication;

/**
 * The app's local database, opened by the city service. No screen stores anything in it yet, so it
 * holds no table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "gqt.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the old and new numbers on the next
     * open.
     */
    public static final int DATABASE_VERSION = 1;

    private static DatabaseHelper helper;

    private DatabaseHelper(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The single helper, bound to the application context.
     */
    public static synchronized DatabaseHelper getHelper() {
        if (helper == null) {
            helper = new DatabaseHelper(MyApplication.getInstance());
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
