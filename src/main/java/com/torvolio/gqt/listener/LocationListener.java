/*
 * Turns Baidu location callbacks into the app's stored position. onReceiveLocation first filters
 * each fix through isUsable. It then builds a UserLocation stamped with the local receive time,
 * and borrows a missing city name from the in-memory location of AccountManager, or else from the
 * saved one of BookingStore. Finally it writes the result to both, AccountManager first.
 */
package com.torvolio.gqt.listener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.BookingStore;
import com.torvolio.gqt.model.UserLocation;

/**
 * Receives the fixes of the Baidu location client. Each usable fix becomes the current location
 * of {@link AccountManager} (read by the screens) and the saved last location of
 * {@link BookingStore}. Fixes that failed are dropped, so the previous position stays.
 */
public class LocationListener implements BDLocationListener {

    /** BDLocation.getLocType() values that carry a position. */
    private static final int TYPE_GPS = BDLocation.TypeGpsLocation;
    /**
     * Raw location type codes are compared as they stand; only these three and the two named
     * constants pass isUsable.
     */
    private static final int TYPE_CACHE = 65;
    private static final int TYPE_OFFLINE = 66;
    private static final int TYPE_NETWORK_FAIL_CACHE = 68;
    private static final int TYPE_NETWORK = BDLocation.TypeNetWorkLocation;

    private final AccountManager accountManager;
    private final BookingStore bookingStore;

    public LocationListener(AccountManager accountManager, BookingStore bookingStore) {
        this.accountManager = accountManager;
        this.bookingStore = bookingStore;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (!isUsable(location)) {
            return;
        }
        UserLocation userLocation = new UserLocation(location.getLatitude(), location.getLongitude(),
                location.getCity());
        userLocation.setAddress(location.getAddrStr());
        // This is this device's receive time, not a time reported by the location client;
        // BookingStore persists it with the fix.
        userLocation.setTime(System.currentTimeMillis());
        // A fix without a city (coordinates only) keeps the city already known.
        if (userLocation.getCityName() == null || userLocation.getCityName().length() == 0) {
            // The in-memory fix of this run wins over the saved one, which only fills in before
            // the first usable fix after a restart.
            UserLocation previous = accountManager.getLocation();
            if (previous == null) {
                previous = bookingStore.getLastLocation();
            }
            if (previous != null) {
                userLocation.setCityName(previous.getCityName());
            }
        }
        // Both stores receive the same instance, so a later change to that object shows in each.
        accountManager.setLocation(userLocation);
        bookingStore.setLastLocation(userLocation);
    }

    /**
     * A fix is usable when its type says it has a position and its coordinates are real: Baidu
     * reports 4.9E-324 for both when it has none.
     */
    static boolean isUsable(BDLocation location) {
        if (location == null) {
            return false;
        }
        switch (location.getLocType()) {
            case TYPE_GPS:
            case TYPE_CACHE:
            case TYPE_OFFLINE:
            case TYPE_NETWORK_FAIL_CACHE:
            case TYPE_NETWORK:
                break;
            default:
                return false;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // Either coordinate equal to Double.MIN_VALUE rejects the fix, even when the other one
        // looks real.
        if (lat == Double.MIN_VALUE || lng == Double.MIN_VALUE) {
            return false;
        }
        // Exactly 0,0 is also treated as no position, so a fix at that very point is dropped.
        if (lat == 0 && lng == 0) {
            return false;
        }
        // The range check comes last: for example, latitude 91.2 fails, while latitude -33.9 with
        // longitude 151.2 passes.
        return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180;
    }
}
