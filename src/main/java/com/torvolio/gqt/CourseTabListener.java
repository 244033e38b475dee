/*
 * Click handler that switches the collections screen to its course tab; selecting the tab and
 * listing its items is left to LoadCollectionsTask.showTab.
 */
package com.torvolio.gqt;

import android.view.View;

/**
 * The course tab of the collections screen.
 */
class CourseTabListener implements View.OnClickListener {

    private final MyCollectionActivity activity;

    CourseTabListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadCollectionsTask.showTab(activity, true);
    }
}
