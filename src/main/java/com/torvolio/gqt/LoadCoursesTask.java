/*
 * Background search for courses near a position, used by the score-supplement screen. Both
 * outcomes clear the loadCoursesTask slot and hide the bar; only a non-empty result binds a
 * course.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.manager.CourseRepository;
import com.torvolio.gqt.manager.ServerTask;
import com.torvolio.gqt.model.Course;

import java.util.List;

/**
 * Loads the courses near the given latitude and longitude for a new score card and binds the
 * first of them.
 */
class LoadCoursesTask extends ServerTask<String, List<Course>> {

	final ScoreSupplementActivity activity;

	LoadCoursesTask(ScoreSupplementActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<Course> load(String[] params) {
		// params[0] is the latitude and params[1] the longitude, as passed to execute.
		return CourseRepository.getInstance().loadCourses(params[0], params[1]);
	}

	@Override
	protected void done(List<Course> courses) {
		activity.loadCoursesTask = null;
		activity.loadingBar.setVisibility(View.GONE);
		activity.courses = courses;
		// An empty result gives a toast and binds nothing, but courses is still set to the empty
		// list.
		if (courses.isEmpty()) {
			Toast.makeText(activity, R.string.no_result, Toast.LENGTH_SHORT).show();
		} else {
			activity.bindFirstCourse();
		}
	}

	@Override
	protected void failed(String message) {
		activity.loadCoursesTask = null;
		activity.loadingBar.setVisibility(View.GONE);
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
