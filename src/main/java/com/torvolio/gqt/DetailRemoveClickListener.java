/*
 * Tap handler on the saved-card detail screen that shows a confirm dialog; only its OK button
 * starts the removal task.
 */
package com.torvolio.gqt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Asks before removing the saved card shown, then removes it.
 */
final class DetailRemoveClickListener implements View.OnClickListener {

	private final ScoreHistoryDetailActivity activity;

	DetailRemoveClickListener(ScoreHistoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog is stored in activity.dialog; the negative button has no listener, so it only
		// closes the dialog.
		activity.dialog = new AlertDialog.Builder(activity).setTitle(R.string.score_remove_confirm)
				.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Each confirmation starts a fresh RemoveScoreTask bound to this screen.
						new RemoveScoreTask(activity).execute();
					}
				}).setNegativeButton(R.string.alert_dialog_dismiss, null).show();
	}
}
