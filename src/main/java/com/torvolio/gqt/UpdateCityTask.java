/*
 * Reuses LoadCoursesTask's handling of the result. It only adds clearing ScoreSupplementActivity's
 * cityTask in both outcomes, before the parent's handling runs.
 */
package com.torvolio.gqt;

import com.torvolio.gqt.manager.BookingStore;
import com.torvolio.gqt.manager.CourseRepository;
import com.torvolio.gqt.model.City;
import com.torvolio.gqt.model.Course;

import java.util.List;

/**
 * Loads the courses of the city picked for a new score card (city id and an empty keyword),
 * nearest to the city's centre first, and binds the first of them.
 */
final class UpdateCityTask extends LoadCoursesTask {

	UpdateCityTask(ScoreSupplementActivity activity) {
		super(activity);
	}

	@Override
	protected List<Course> load(String[] params) {
		// BookingStore must hold a selected city with a latitude and longitude, which are passed
		// as text after params[0] and params[1].
		City city = BookingStore.getInstance(activity).getSelectedCity();
		return CourseRepository.getInstance().filterCourses(params[0], params[1],
				city.getLatitude().toString(), city.getLongitude().toString());
	}

	@Override
	protected void done(List<Course> courses) {
		activity.cityTask = null;
		super.done(courses);
	}

	@Override
	protected void failed(String message) {
		activity.cityTask = null;
		super.failed(message);
	}
}
