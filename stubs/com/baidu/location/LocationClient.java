/*
 * Stand-in for the Baidu location SDK's LocationClient (the SDK is a closed device service, not
 * rebuilt). It stands for the device's positioning: the position is taken from Java system
 * properties "gqt.latitude" and "gqt.longitude" (degrees; default 31.2304, 121.4737) and the city
 * from "gqt.city" (default "上海"), the address text from "gqt.address" (default: the city).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * start() and requestLocation() each post one BDLocation, read from the settings at that moment,
 * to every registered listener on the main Looper. City and address are filled only when the
 * option's addrType is "all". A fixed setting does not move, so no repeated fixes are sent for
 * the option's scanSpan.
 */
public class LocationClient {

    private static final String TAG = "LocationClient";
    static final double DEFAULT_LATITUDE = 31.2304;
    static final double DEFAULT_LONGITUDE = 121.4737;
    static final String DEFAULT_CITY = "上海";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private BDLocation lastLocation;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    /**
     * Starts the client and delivers one fix.
     */
    public void start() {
        started = true;
        // Only one fix is posted here and none follow, unlike the Baidu SDK, where a started
        // client with a scanSpan of 1000 ms or more keeps delivering fixes at that interval.
        deliver();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Delivers one fix. Returns 0 when it was sent, 1 when the client is not started.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        deliver();
        return 0;
    }

    /**
     * The last fix delivered, or null before the first.
     */
    public BDLocation getLastKnownLocation() {
        return lastLocation;
    }

    private void deliver() {
        final BDLocation location = currentLocation();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                lastLocation = location;
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        location.setLatitude(readDegrees("gqt.latitude", DEFAULT_LATITUDE));
        location.setLongitude(readDegrees("gqt.longitude", DEFAULT_LONGITUDE));
        // The fix kind here only mirrors the option's openGps flag, and every fix carries a
        // position, unlike the SDK, which reports the source it actually used and can deliver an
        // error type with no valid position.
        location.setLocType(option.isOpenGps() ? BDLocation.TypeGpsLocation
                : BDLocation.TypeNetWorkLocation);
        location.setCoorType(option.getCoorType());
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        if ("all".equals(option.getAddrType())) {
            String city = System.getProperty("gqt.city", DEFAULT_CITY);
            location.setCity(city);
            location.setAddrStr(System.getProperty("gqt.address", city));
        }
        return location;
    }

    private static double readDegrees(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, "ignoring " + key + "=" + value + ", using " + fallback);
            return fallback;
        }
    }
}
