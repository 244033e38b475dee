/*
 * Click listener that starts a training list load through TrainingActivity.loadTrainings on every
 * tap.
 */
package com.torvolio.gqt;

import android.view.View;

/**
 * TrainingActivity's refresh button: loads the training list again.
 */
class RefreshClickListener implements View.OnClickListener {

    private final TrainingActivity activity;

    RefreshClickListener(TrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadTrainings();
    }
}
