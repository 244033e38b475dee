/*
 * Forwards every click to FindPsdActivity.attemptReset, keeping nothing but that activity.
 */
package com.torvolio.gqt;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    private final FindPsdActivity activity;

    ResetClickListener(FindPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptReset();
    }
}
