/*
 * Fetches one training item through the screen's dataManager, using the id given as the first
 * argument, and shows its content on TrainingDetailActivity. Both outcomes hide the progress bar.
 * Only success stores the item, adds its content at a size of 16f and marks the screen's data as
 * loaded.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.manager.ServerTask;
import com.torvolio.gqt.model.TrainingInfo;

/**
 * Loads the training item of the given id and lays out its content.
 */
class LoadTrainingDetailTask extends ServerTask<String, TrainingInfo> {

    private final TrainingDetailActivity activity;

    LoadTrainingDetailTask(TrainingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected TrainingInfo load(String[] params) {
        return activity.dataManager.loadTraining(params[0]);
    }

    @Override
    protected void done(TrainingInfo result) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.trainingInfo = result;
        activity.addDetailContent(result.getContent(), 16f);
        // Set only after the content is laid out, so it stays false when the load fails.
        activity.dataLoaded = true;
    }

    @Override
    protected void failed(String message) {
        activity.loadingBar.setVisibility(View.GONE);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
