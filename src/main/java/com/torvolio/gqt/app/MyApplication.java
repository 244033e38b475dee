package com.torvolio.gqt.app;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.torvolio.gqt.GqtApplication;
import com.torvolio.gqt.R;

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
        sInstance = this;
        super.onCreate();
        locationClient.start();
    }

    /**
     * Options for every picture: a stand-in drawable while loading and on failure, kept in memory
     * and on disc, faded in.
     */
    public static DisplayImageOptions getOptions() {
        if (sOptions == null) {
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
