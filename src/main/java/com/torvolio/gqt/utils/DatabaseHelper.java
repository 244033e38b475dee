package com.torvolio.gqt.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database. It caches the region lists of the city picker in table "city": one
 * row per city with its server id, name and whether it is a hot city.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "gqt.db";
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_CITY = "city";
    public static final String COLUMN_SERVER_ID = "server_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_HOT = "hot";

    private static DatabaseHelper helper;

    private DatabaseHelper(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The single helper, bound to the application context.
     */
    public static synchronized DatabaseHelper getHelper() {
        return getHelper(MyApplication.getInstance());
    }

    public static synchronized DatabaseHelper getHelper(Context context) {
        if (helper == null) {
            helper = new DatabaseHelper(context);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CITY + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_SERVER_ID + " TEXT, "
                + COLUMN_NAME + " TEXT NOT NULL, "
                + COLUMN_HOT + " INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only cached server data lives here, so it is dropped and fetched again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CITY);
        onCreate(db);
    }

    /**
     * Replaces the cached hot (hot true) or normal cities with the given list, in its order.
     */
    public void saveCities(List<City> cities, boolean hot) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_CITY, COLUMN_HOT + " = ?", new String[] {hot ? "1" : "0"});
            if (cities != null) {
                for (City city : cities) {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_SERVER_ID, city.getServerId());
                    values.put(COLUMN_NAME, city.getName() == null ? "" : city.getName());
                    values.put(COLUMN_HOT, hot ? 1 : 0);
                    db.insert(TABLE_CITY, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The cached hot or normal cities in the order they were saved; empty if none.
     */
    public List<City> loadCities(boolean hot) {
        List<City> cities = new ArrayList<City>();
        Cursor cursor = getReadableDatabase().query(TABLE_CITY,
                new String[] {COLUMN_SERVER_ID, COLUMN_NAME}, COLUMN_HOT + " = ?",
                new String[] {hot ? "1" : "0"}, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                City city = new City();
                city.setServerId(cursor.getString(0));
                city.setName(cursor.getString(1));
                cities.add(city);
            }
        } finally {
            cursor.close();
        }
        return cities;
    }
}
