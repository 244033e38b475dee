/*
 * Hands the click to LoadCollectionsTask.showTab with false; what false selects is decided there,
 * not here.
 */
package com.torvolio.gqt;

import android.view.View;

/**
 * The training tab of the collections screen.
 */
class TrainingTabListener implements View.OnClickListener {

    private final MyCollectionActivity activity;

    TrainingTabListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadCollectionsTask.showTab(activity, false);
    }
}
