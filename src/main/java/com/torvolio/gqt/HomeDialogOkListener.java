/*
 * Positive button of the leave dialog: it returns to MainActivity and finishes the current screen.
 */
package com.torvolio.gqt;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Leaves the unsaved card for the main screen, closing the screens above it.
 */
final class HomeDialogOkListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	HomeDialogOkListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, MainActivity.class);
		// CLEAR_TOP reaches an existing MainActivity in the task by finishing the screens above
		// it, instead of stacking another copy on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		// The current screen is finished explicitly as well.
		activity.finish();
	}
}
