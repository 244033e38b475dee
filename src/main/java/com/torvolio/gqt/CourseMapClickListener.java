/*
 * Opens MapActivity from the course list; the intent carries no extras, so nothing about the
 * listed courses travels in it.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.view.View;

/**
 * Shows the listed courses on the map.
 */
final class CourseMapClickListener implements View.OnClickListener {

	private final CourseActivity activity;

	CourseMapClickListener(CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MapActivity.class));
	}
}
