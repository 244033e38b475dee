/*
 * Background fetch of one fairway for the fairway detail screen. The constructor shows the loading
 * bar, load asks the data manager for the id in the first argument, and done or failed hides the
 * bar and clears the screen's loadTask slot.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.model.ScoreEntry;
import com.torvolio.gqt.manager.ServerTask;

/**
 * Loads the fairway by its id and shows it.
 */
final class FairwayLoadTask extends ServerTask<Long, ScoreEntry> {

	private final FairwayDetailActivity activity;

	FairwayLoadTask(FairwayDetailActivity activity) {
		this.activity = activity;
		// The bar is shown as soon as the task is created, even before execute is called.
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected ScoreEntry load(Long[] params) {
		return activity.dataManager.loadFairway(params[0]);
	}

	@Override
	protected void done(ScoreEntry fairway) {
		activity.loadTask = null;
		activity.loadingBar.setVisibility(View.GONE);
		// fairwayDetail is set before showDetail is called.
		activity.fairwayDetail = fairway;
		activity.showDetail();
	}

	@Override
	protected void failed(String message) {
		activity.loadTask = null;
		activity.loadingBar.setVisibility(View.GONE);
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
