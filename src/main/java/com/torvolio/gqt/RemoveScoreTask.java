/*
 * Score card removal task with two constructors. From the scoring screen it keeps that screen, so
 * done can reset its score manager and failed can clear its removeTask and loading bar. From the
 * history detail it keeps only the record's ids. load calls DataManager only when a record id
 * exists, and done shows a toast and finishes whichever screen started it.
 */
package com.torvolio.gqt;

import android.app.Activity;
import android.widget.Toast;

import com.torvolio.gqt.model.UserProfile;
import com.torvolio.gqt.manager.DataManager;
import com.torvolio.gqt.manager.ServerTask;

/**
 * Removes a score card: on the scoring screen the open card (from the server too once it has been
 * saved), on the history detail the saved card shown; the screen then closes.
 */
final class RemoveScoreTask extends ServerTask<Void, Void> {

	private final Activity activity;
	/**
	 * Null when built from the history detail; done and failed then touch only the common
	 * activity.
	 */
	private ScoreCardsActivity cardsActivity;
	private final Long recordId;
	private final Long memberId;

	RemoveScoreTask(ScoreCardsActivity activity) {
		this.activity = activity;
		cardsActivity = activity;
		// When this is null, load skips DataManager, and done still resets the score manager and
		// closes the screen.
		recordId = activity.getRecordId();
		memberId = activity.mineCard.getMemberId();
	}

	RemoveScoreTask(ScoreHistoryDetailActivity activity) {
		this.activity = activity;
		UserProfile record = activity.userProfile;
		recordId = record.getId();
		memberId = record.getMemberId();
	}

	@Override
	protected Void load(Void[] params) {
		if (recordId != null) {
			DataManager.getInstance(activity).removeCard(recordId, memberId);
		}
		return null;
	}

	@Override
	protected void done(Void result) {
		if (cardsActivity != null) {
			cardsActivity.scoreManager.reset();
		}
		Toast.makeText(activity, R.string.score_removed, Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	protected void failed(String message) {
		if (cardsActivity != null) {
			// Cleared so a later remove can start; the screen stays open after a failure.
			cardsActivity.removeTask = null;
			cardsActivity.loadingBar.setVisibility(android.view.View.GONE);
		}
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
