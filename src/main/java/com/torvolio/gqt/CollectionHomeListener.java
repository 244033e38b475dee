package com.torvolio.gqt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * A home button of an older screen: returns to MainActivity and closes the screens above it.
 */
class CollectionHomeListener implements View.OnClickListener {

    private final Activity activity;

    CollectionHomeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
