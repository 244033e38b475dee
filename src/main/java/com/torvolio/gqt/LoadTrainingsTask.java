/*
 * Fetches all training items through the screen's dataManager and refreshes TrainingActivity's
 * list. Both outcomes clear the screen's loadTask and hide the progress bar, so the next load can
 * be started.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.manager.ServerTask;
import com.torvolio.gqt.model.TrainingInfo;

import java.util.List;

/**
 * Loads the training items into DataManager's list, which TrainingActivity shows.
 */
class LoadTrainingsTask extends ServerTask<Void, List<TrainingInfo>> {

    private final TrainingActivity activity;

    LoadTrainingsTask(TrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<TrainingInfo> load(Void[] params) {
        return activity.dataManager.loadTrainings();
    }

    @Override
    protected void done(List<TrainingInfo> result) {
        activity.loadTask = null;
        activity.loadingBar.setVisibility(View.GONE);
        // The list is cleared and refilled in place rather than replaced. The adapter is only
        // notified, not rebuilt, so the new items show only if the adapter reads this same list.
        activity.dataManager.getTrainings().clear();
        activity.dataManager.getTrainings().addAll(result);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected void failed(String message) {
        activity.loadTask = null;
        activity.loadingBar.setVisibility(View.GONE);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
