/*
 * Fetches the training items of the category given as the first argument and shows them on
 * TrainingTypeSearchActivity. Success hides the progress bar, keeps the result in the screen's
 * types field and sets a new TrainingAdapter over it. Failure hides the bar and shows the message
 * in a toast.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.manager.ServerTask;
import com.torvolio.gqt.model.TrainingInfo;

import java.util.List;

/**
 * Loads the training items of one category and lists them in TrainingTypeSearchActivity.
 */
class LoadTypeSearchTask extends ServerTask<String, List<TrainingInfo>> {

    private final TrainingTypeSearchActivity activity;

    LoadTypeSearchTask(TrainingTypeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<TrainingInfo> load(String[] params) {
        return activity.dataManager.loadTrainingsOfType(params[0]);
    }

    @Override
    protected void done(List<TrainingInfo> result) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.types = result;
        // A fresh adapter per result, so the rows of an earlier search are replaced entirely.
        activity.resultList.setAdapter(new TrainingAdapter(activity, result));
    }

    @Override
    protected void failed(String message) {
        activity.loadingBar.setVisibility(View.GONE);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
