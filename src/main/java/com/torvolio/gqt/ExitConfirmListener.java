/*
 * Confirm button of the exit dialog.
 */
package com.torvolio.gqt;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Leaves the app: closes every older screen still open.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {

	private final CourseActivity activity;

	ExitConfirmListener(CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The list holds plain Objects, so each one is cast to Activity; the course screen itself
		// is finished last, after the loop.
		for (Object screen : BaseActivity.activities) {
			((Activity) screen).finish();
		}
		activity.finish();
	}
}
