/*
 * Process-wide store of the last location fix and of the city picked on the older lists. The fix
 * lives both in memory and in a private preferences file. The constructor reads it back, so
 * getLastLocation answers right after a restart, and every accepted setLastLocation rewrites all
 * five keys. The selected city is memory-only and is lost when the process ends.
 */
package com.torvolio.gqt.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvolio.gqt.model.City;
import com.torvolio.gqt.model.UserLocation;

/**
 * Booking state kept across screens. The last location fix is also saved to preferences, so it
 * is known again after a restart before a new fix comes in.
 */
public class BookingStore {

    private static final String PREFS_NAME = "booking_store";
    private static final String KEY_LAT = "last_lat";
    private static final String KEY_LNG = "last_lng";
    private static final String KEY_CITY = "last_city";
    private static final String KEY_ADDRESS = "last_address";
    private static final String KEY_TIME = "last_time";

    /**
     * volatile supports the double-checked locking in getInstance.
     */
    private static volatile BookingStore instance;

    private final SharedPreferences prefs;
    private UserLocation lastLocation;
    private City selectedCity;

    private BookingStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Preferences are read only here; after this, the in-memory field is what getLastLocation
        // returns.
        lastLocation = readLocation();
    }

    /**
     * The single store. The first call keeps the application context of its argument.
     */
    public static BookingStore getInstance(Context context) {
        if (instance == null) {
            synchronized (BookingStore.class) {
                if (instance == null) {
                    instance = new BookingStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * The last location fix received, or the one saved by an earlier run; null if none yet.
     */
    public synchronized UserLocation getLastLocation() {
        return lastLocation;
    }

    /**
     * Keeps the fix in memory and saves it. A null location or one without coordinates is ignored.
     */
    public synchronized void setLastLocation(UserLocation location) {
        if (location == null || location.getLatitude() == null || location.getLongitude() == null) {
            return;
        }
        lastLocation = location;
        // apply writes asynchronously, so the in-memory field is set first and is what readers see
        // at once. Coordinates are stored as Double.toString text, for example 31.23, which
        // readLocation parses back with Double.valueOf.
        prefs.edit()
                .putString(KEY_LAT, location.getLatitude().toString())
                .putString(KEY_LNG, location.getLongitude().toString())
                .putString(KEY_CITY, location.getCityName())
                .putString(KEY_ADDRESS, location.getAddress())
                .putLong(KEY_TIME, location.getTime())
                .apply();
    }

    /**
     * The city last picked on the older course or booking list, whose courses it then shows;
     * null before the first pick.
     */
    public synchronized City getSelectedCity() {
        return selectedCity;
    }

    public synchronized void setSelectedCity(City city) {
        selectedCity = city;
    }

    private UserLocation readLocation() {
        String lat = prefs.getString(KEY_LAT, null);
        String lng = prefs.getString(KEY_LNG, null);
        // Both coordinates are required; city, address and time are optional and default to null,
        // null and 0.
        if (lat == null || lng == null) {
            return null;
        }
        try {
            UserLocation location = new UserLocation(Double.valueOf(lat), Double.valueOf(lng),
                    prefs.getString(KEY_CITY, null));
            location.setAddress(prefs.getString(KEY_ADDRESS, null));
            location.setTime(prefs.getLong(KEY_TIME, 0L));
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
