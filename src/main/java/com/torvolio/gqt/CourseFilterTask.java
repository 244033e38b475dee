/*
 * Runs CourseRepository.filterCourses in the background with the two arguments and the current
 * city's coordinates, then lists the result through CourseLoadTask.showCourses, as the plain load
 * does.
 */
package com.torvolio.gqt;

import android.os.AsyncTask;

import com.torvolio.gqt.manager.CourseRepository;
import com.torvolio.gqt.model.City;
import com.torvolio.gqt.model.Course;

import java.util.List;

/**
 * Loads the course list for a city id, or, when the id is empty, for a name keyword searched
 * near the current city.
 */
final class CourseFilterTask extends AsyncTask<String, Void, List<Course>> {

	private final CourseActivity activity;
	private String error;

	CourseFilterTask(CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<Course> doInBackground(String... params) {
		// Both coordinates are turned into strings with toString, so the current city and its
		// latitude and longitude must be set when the task runs.
		City city = activity.session.getCurrentCity();
		try {
			return CourseRepository.getInstance().filterCourses(params[0], params[1],
					city.getLatitude().toString(), city.getLongitude().toString());
		} catch (RuntimeException e) {
			error = CourseRepository.messageOf(e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<Course> courses) {
		// filterTask is cleared before listing, on success and on failure alike.
		activity.filterTask = null;
		CourseLoadTask.showCourses(activity, courses, error);
	}
}
