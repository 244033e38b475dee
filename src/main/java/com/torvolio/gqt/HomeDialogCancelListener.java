/*
 * Negative button of the leave dialog; the screen given to the constructor is not kept.
 */
package com.torvolio.gqt;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Stays on the card: closes the leave dialog.
 */
class HomeDialogCancelListener implements DialogInterface.OnClickListener {

	HomeDialogCancelListener(Activity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
