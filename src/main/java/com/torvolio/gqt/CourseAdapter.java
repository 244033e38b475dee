/*
 * A TwoLineAdapter over the score course screen's courseList, taking each item's name as the title
 * and its address as the detail.
 */
package com.torvolio.gqt;

import com.torvolio.gqt.adapter.TwoLineAdapter;
import com.torvolio.gqt.model.Course;

/**
 * The courses a score card may be kept for: name, then address.
 */
final class CourseAdapter extends TwoLineAdapter {

	CourseAdapter(ScoreCourseActivity context, ScoreCourseActivity activity) {
		super(context, activity.courseList);
	}

	@Override
	protected CharSequence title(int position, Object item) {
		// Items are cast to Course, so courseList must hold only Course objects.
		return ((Course) item).getName();
	}

	@Override
	protected CharSequence detail(int position, Object item) {
		return ((Course) item).getAddress();
	}
}
