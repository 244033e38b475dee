/*
 * Shared by the training lists: the tapped item is taken from the list's own adapter, so any list
 * whose items are TrainingInfo can use this listener.
 */
package com.torvolio.gqt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torvolio.gqt.model.TrainingInfo;

/**
 * A tapped training item opens its detail screen with the item's id and title.
 */
class TrainingItemClickListener implements AdapterView.OnItemClickListener {

    private final Activity activity;

    TrainingItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TrainingInfo training = (TrainingInfo) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, TrainingDetailActivity.class);
        // The item must have an id, since longValue unboxes it; the title is passed on unchanged.
        intent.putExtra("com.torvolio.gqt.TRAINING_ID", training.getId().longValue());
        intent.putExtra("com.torvolio.gqt.TRAINING_TITLE", training.getTitle());
        activity.startActivity(intent);
        // Called right after startActivity so that the slide_in and fade_back animations replace
        // the default transition for this launch.
        activity.overridePendingTransition(R.anim.slide_in, R.anim.fade_back);
    }
}
