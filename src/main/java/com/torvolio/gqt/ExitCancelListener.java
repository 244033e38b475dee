/*
 * Negative button of the exit dialog: it only dismisses the dialog and leaves every screen open.
 */
package com.torvolio.gqt;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {

	ExitCancelListener(CourseActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
