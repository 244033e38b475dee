/*
 * Reuses the home dialog's cancel listener, unchanged, for the score cards' back dialog.
 */
package com.torvolio.gqt;

final class BackDialogCancelListener extends HomeDialogCancelListener {

	BackDialogCancelListener(ScoreCardsActivity activity) {
		super(activity);
	}
}
