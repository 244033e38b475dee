/*
 * The score course screen's back button, which forwards the click to onBackPressed.
 */
package com.torvolio.gqt;

final class CourseBackClickListener extends CollectionBackListener {

	CourseBackClickListener(ScoreCourseActivity activity) {
		super(activity);
	}
}
