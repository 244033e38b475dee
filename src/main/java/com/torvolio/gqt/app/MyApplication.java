/*
 * Extends GqtApplication, records itself as a static instance on create, initializes ScreenSize
 * and starts the inherited location client. The city, latitude and longitude getters read this
 * run's location from AccountManager, falling back to the one BookingStore saved; the coordinates
 * fall back further to CityServiceImpl's defaults. Picture options are built once and shared.
 */
package com.torvolio.gqt.app;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.torvolio.gqt.GqtApplication;
import com.torvolio.gqt.R;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.BookingStore;
import com.torvolio.gqt.model.UserLocation;
import com.torvolio.gqt.services.CityServiceImpl;
import com.torvolio.gqt.util.ScreenSize;

/**
 * The application class the manifest names: GqtApplication's set-up (map engine, location client,
 * image loader) plus the members the newer screens read: the display options for pictures and the
 * located city and position.
 */
public class MyApplication extends GqtApplication {

    private static MyApplication sInstance;
    private static DisplayImageOptions sOptions;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate, so anything reached during the parent's set-up already finds
        // the instance.
        sInstance = this;
        super.onCreate();
        ScreenSize.init(this);
        // Started only after the parent's set-up in super.onCreate has run.
        locationClient.start();
    }

    /**
     * The located city as the location service names it (e.g. "长沙市"), or null before the first
     * fix.
     */
    public static String getsCity() {
        // Null before onCreate has run, and also when no location is known at all.
        UserLocation location = sInstance == null ? null : sInstance.getLocation();
        return location == null ? null : location.getCityName();
    }

    public String getLatitude() {
        UserLocation location = getLocation();
        // Falls back to CityServiceImpl.DEFAULT_LAT when neither this run nor an earlier one has a
        // fix.
        return String.valueOf(location == null ? CityServiceImpl.DEFAULT_LAT : location.getLatitude());
    }

    public String getLongitude() {
        UserLocation location = getLocation();
        return String.valueOf(location == null ? CityServiceImpl.DEFAULT_LNG : location.getLongitude());
    }

    /**
     * This run's latest fix, else the last one saved by an earlier run.
     */
    private UserLocation getLocation() {
        UserLocation location = AccountManager.getInstance(this).getLocation();
        return location != null ? location : BookingStore.getInstance(this).getLastLocation();
    }

    /**
     * Options for every picture: a stand-in drawable while loading and on failure, kept in memory
     * and on disc, faded in.
     */
    public static DisplayImageOptions getOptions() {
        if (sOptions == null) {
            // Built on the first call and reused after that; the fade-in takes 300 ms.
            sOptions = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.defult)
                    .showImageForEmptyUri(R.drawable.defult)
                    .showImageOnFail(R.drawable.defult)
                    .cacheInMemory()
                    .cacheOnDisc()
                    .displayer(new FadeInBitmapDisplayer(300))
                    .build();
        }
        return sOptions;
    }
}
