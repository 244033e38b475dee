/*
 * Starts MainActivity from the given screen with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.torvolio.gqt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Goes back to the main screen, closing the screens above it.
 */
class CourseHomeClickListener implements View.OnClickListener {

	private final Activity activity;

	CourseHomeClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		// With CLEAR_TOP, when MainActivity is already in the task the activities above it are
		// closed, instead of a new copy being stacked on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
