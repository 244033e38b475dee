/*
 * Starts CityActivity for a result from whichever screen is passed in, with a request code fixed
 * at construction.
 */
package com.torvolio.gqt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the city picker; its choice comes back to the list screen under request code 0.
 */
class CourseCityClickListener implements View.OnClickListener {

	private final Activity activity;
	private final int requestCode;

	/**
	 * The course list always uses code 0; other screens pass their own through the second
	 * constructor, as the booking list does with 1.
	 */
	CourseCityClickListener(CourseActivity activity) {
		this(activity, 0);
	}

	CourseCityClickListener(Activity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, CityActivity.class), requestCode);
	}
}
