/*
 * A dialog button listener that finishes the given activity whichever button index it is attached
 * to, since which is never read.
 */
package com.torvolio.gqt;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Leaves the unsaved card for the screen before it.
 */
final class BackDialogOkListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	BackDialogOkListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
