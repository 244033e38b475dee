/*
 * Forwards a click to onBackPressed, so any back-key override on the screen also runs for the
 * button, just as CloseClickListener does.
 */
package com.torvolio.gqt;

import android.app.Activity;
import android.view.View;

/**
 * A back button of an older screen: acts as the device's back key.
 */
class CollectionBackListener implements View.OnClickListener {

    private final Activity activity;

    CollectionBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
