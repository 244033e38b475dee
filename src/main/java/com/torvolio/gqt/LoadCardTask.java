/*
 * Background fetch of fairways for ScoreCardsActivity. done keeps the whole list and filters it by
 * the current court mode, while failed only hides the bar and toasts; both clear loadTask.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.model.ScoreEntry;
import com.torvolio.gqt.manager.ServerTask;

import java.util.List;

/**
 * Loads the fairways of the card's course (both halves, keyed by the given course id) and lists
 * those of the half shown.
 */
class LoadCardTask extends ServerTask<Object, List<ScoreEntry>> {

	/**
	 * Package-visible so LoadDataTask can reach the screen.
	 */
	final ScoreCardsActivity activity;

	LoadCardTask(ScoreCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<ScoreEntry> load(Object[] params) {
		// params[0] must be a Long course id; any other type fails the cast.
		return activity.scoreManager.loadFairways((Long) params[0]);
	}

	@Override
	protected void done(List<ScoreEntry> fairways) {
		activity.loadTask = null;
		activity.loadingBar.setVisibility(View.GONE);
		// The full list is kept in allScores, and filterScores narrows it to courtMode.
		activity.allScores = fairways;
		activity.filterScores(activity.courtMode);
	}

	@Override
	protected void failed(String message) {
		activity.loadTask = null;
		activity.loadingBar.setVisibility(View.GONE);
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
