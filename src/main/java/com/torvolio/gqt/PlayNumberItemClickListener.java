/*
 * Dialog item listener for the player count on the booking order form.
 */
package com.torvolio.gqt;

import android.content.DialogInterface;

/**
 * Shows the player count picked in the order form's list.
 */
final class PlayNumberItemClickListener implements DialogInterface.OnClickListener {

	private final BookingOrderActivity activity;

	PlayNumberItemClickListener(BookingOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes play_number_style, so the dialog must list that same array in the same
		// order.
		activity.playerNumText.setText(activity.getResources().getStringArray(R.array.play_number_style)[which]);
	}
}
