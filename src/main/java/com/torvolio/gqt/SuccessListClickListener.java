/*
 * Starts BookingActivity and then finishes the success screen itself.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.view.View;

/**
 * Back to the booking list, closing the booking screens above it.
 */
final class SuccessListClickListener implements View.OnClickListener {

	private final BookingSuccessActivity activity;

	SuccessListClickListener(BookingSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BookingActivity.class);
		// With CLEAR_TOP, when BookingActivity is already in the task, every screen above it is
		// finished instead of a second copy being stacked on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
