/*
 * The keyword in params[0] is passed to activity.dataManager.search. done replaces the shown
 * results, while failed shows a toast and leaves the old results in place. Both clear searchTask
 * and hide loadingBar.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.manager.ServerTask;
import com.torvolio.gqt.model.TrainingInfo;

import java.util.List;

/**
 * Searches the training items for the keyword and shows them as TrainingSearchActivity's results.
 */
class SearchTask extends ServerTask<String, List<TrainingInfo>> {

    private final TrainingSearchActivity activity;

    SearchTask(TrainingSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<TrainingInfo> load(String[] params) {
        return activity.dataManager.search(params[0]);
    }

    @Override
    protected void done(List<TrainingInfo> result) {
        activity.searchTask = null;
        activity.loadingBar.setVisibility(View.GONE);
        // Calling clear and then addAll keeps the list object SearchResultAdapter was built on, so
        // notifying the adapter shows the new items.
        activity.results.clear();
        activity.results.addAll(result);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected void failed(String message) {
        activity.searchTask = null;
        activity.loadingBar.setVisibility(View.GONE);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
