package com.torvolio.gqt;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torvolio.gqt.model.Course;

/**
 * Opens the detail of the tapped course.
 */
final class CourseItemClickListener implements AdapterView.OnItemClickListener {

	private final CourseActivity activity;

	CourseItemClickListener(CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Course course = (Course) activity.courseItems.get(position);
		Intent intent = new Intent(activity, CoursesDetailActivity.class);
		intent.putExtra("com.torvolio.gqt.COURSES_ID", Long.valueOf(course.getId()));
		activity.startActivity(intent);
	}
}
