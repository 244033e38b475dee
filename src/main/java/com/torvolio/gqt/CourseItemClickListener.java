/*
 * The constructor chooses the behaviour: the score card constructor sets scoreActivity, and only
 * then does a tap select a course instead of opening its detail.
 */
package com.torvolio.gqt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torvolio.gqt.manager.DataManager;
import com.torvolio.gqt.model.Course;

/**
 * Opens the detail of the tapped course; on the score card's course list, takes the tapped course
 * for the card.
 */
final class CourseItemClickListener implements AdapterView.OnItemClickListener {

	private final CourseActivity activity;

	/**
	 * Non-null only when built for the score course screen; it decides which branch onItemClick
	 * takes.
	 */
	private ScoreCourseActivity scoreActivity;

	CourseItemClickListener(CourseActivity activity) {
		this.activity = activity;
	}

	CourseItemClickListener(ScoreCourseActivity activity) {
		this.activity = null;
		scoreActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (scoreActivity != null) {
			// The course is handed over through DataManager, not in the result intent, so
			// RESULT_OK carries no data.
			DataManager.getInstance(scoreActivity).setSelectedCourse((Course) scoreActivity.courseList.get(position));
			scoreActivity.setResult(Activity.RESULT_OK);
			scoreActivity.finish();
			return;
		}
		Course course = (Course) activity.courseItems.get(position);
		Intent intent = new Intent(activity, CoursesDetailActivity.class);
		// Long.valueOf makes this the Serializable overload of putExtra, so the id is stored as a
		// boxed Long under this key.
		intent.putExtra("com.torvolio.gqt.COURSES_ID", Long.valueOf(course.getId()));
		activity.startActivity(intent);
	}
}
