/*
 * Background load of the member's saved cards for ScoreHistoryActivity. Both outcomes clear
 * loadTask and hide the bar; success also builds the list adapter.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.model.UserProfile;
import com.torvolio.gqt.manager.ServerTask;

import java.util.List;

/**
 * Loads the member's saved score cards and lists them.
 */
final class LoadHistoryTask extends ServerTask<Void, List<UserProfile>> {

	private final ScoreHistoryActivity activity;

	LoadHistoryTask(ScoreHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<UserProfile> load(Void[] params) {
		// Keyed by the member id from the account manager.
		return activity.dataManager.loadHistory(activity.accountManager.getMember().getId());
	}

	@Override
	protected void done(List<UserProfile> cards) {
		activity.loadTask = null;
		activity.loadingBar.setVisibility(View.GONE);
		activity.historyList = cards;
		// An empty result still gets an adapter, so any earlier rows are replaced by an empty
		// list.
		if (cards.isEmpty()) {
			Toast.makeText(activity, R.string.no_result, Toast.LENGTH_SHORT).show();
		}
		// historyList is set first because the adapter's constructor reads it.
		activity.historyAdapter = new HistoryAdapter(activity, activity);
		activity.listView.setAdapter(activity.historyAdapter);
	}

	@Override
	protected void failed(String message) {
		activity.loadTask = null;
		activity.loadingBar.setVisibility(View.GONE);
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
