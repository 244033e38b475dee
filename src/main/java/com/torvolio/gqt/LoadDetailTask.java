/*
 * Background load of one saved card, started from a history row, that opens the detail screen on
 * success.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.widget.Toast;

import com.torvolio.gqt.model.UserProfile;
import com.torvolio.gqt.manager.ServerTask;

/**
 * Loads one saved score card and opens its detail.
 */
final class LoadDetailTask extends ServerTask<Long, UserProfile> {

	private final ScoreHistoryActivity activity;

	LoadDetailTask(ScoreHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	protected UserProfile load(Long[] params) {
		// params[0] is the card id taken from the tapped row.
		return activity.dataManager.loadRecord(params[0]);
	}

	@Override
	protected void done(UserProfile card) {
		// The detail screen starts only after a successful load.
		activity.startActivity(new Intent(activity, ScoreHistoryDetailActivity.class));
	}

	@Override
	protected void failed(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
