/*
 * Tap handler for the course screen's search control; it starts the search screen for a result, so
 * the keyword comes back through the course screen's result callback.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.view.View;

/**
 * Opens the search; a keyword entered there comes back under request code 1.
 */
final class CourseSearchClickListener implements View.OnClickListener {

	private final CourseActivity activity;

	CourseSearchClickListener(CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, CoursesSearchActivity.class), 1);
	}
}
