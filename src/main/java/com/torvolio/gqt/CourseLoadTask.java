/*
 * One AsyncTask class serves two screens. The constructor used decides which of listActivity and
 * detailActivity is set, and onPostExecute branches on that. doInBackground branches instead on
 * the first argument's type, so a list task must get two strings and a detail task a Course. A
 * failure becomes a null result plus a message that both branches show as a toast. showCourses and
 * twoLineAdapter are shared with CourseFilterTask and BookingLoadTask.
 */
package com.torvolio.gqt;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.torvolio.gqt.manager.CourseRepository;
import com.torvolio.gqt.model.Course;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads courses for the older screens: given latitude and longitude, the courses near that point
 * for the course list; given a Course, that course with its detail for the detail screen.
 */
final class CourseLoadTask extends AsyncTask<Object, Void, Object> {

	/**
	 * Exactly one of these two is non-null, set by the constructor.
	 */
	private CourseActivity listActivity;
	private CoursesDetailActivity detailActivity;
	private String error;

	CourseLoadTask(CourseActivity activity) {
		listActivity = activity;
	}

	CourseLoadTask(CoursesDetailActivity activity) {
		detailActivity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			// For the detail screen only the argument's id is used, and the full course is loaded
			// fresh.
			if (params[0] instanceof Course) {
				return CourseRepository.getInstance().loadCourse(((Course) params[0]).getId());
			}
			return CourseRepository.getInstance().loadCourses((String) params[0], (String) params[1]);
		} catch (RuntimeException e) {
			error = CourseRepository.messageOf(e);
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		if (listActivity != null) {
			// courseLoadTask is cleared first, then both the failure path and the success path run
			// through showCourses.
			listActivity.courseLoadTask = null;
			showCourses(listActivity, (List<Course>) result, error);
			return;
		}
		CoursesDetailActivity a = detailActivity;
		// The progress dialog closes before the null check, so it also goes away on failure.
		a.progressDialog.dismiss();
		if (result == null) {
			Toast.makeText(a, error, Toast.LENGTH_SHORT).show();
			return;
		}
		a.course = (Course) result;
		a.nameText.setText(a.course.getName());
		a.addressText.setText(a.course.getAddress());
		// The picture URL comes straight from the course's detail, unlike adverts, whose covers
		// are joined onto a base URL.
		a.imageLoader.displayImage(a.course.getDetail().getImageUrl(), a.coursesImage, a.displayOptions,
				a.imageListener);
	}

	/**
	 * Lists the loaded courses on the course screen, or shows why they could not be loaded.
	 */
	static void showCourses(CourseActivity activity, List<Course> courses, String error) {
		activity.loadingBar.setVisibility(View.GONE);
		if (courses == null) {
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
			return;
		}
		// courseItems gets the same list the rows are built from, so a tapped position maps to the
		// same Course in CourseItemClickListener.
		activity.courseItems = courses;
		List<String[]> rows = new ArrayList<String[]>();
		for (Course course : courses) {
			rows.add(new String[] { course.getName(), course.getAddress() });
		}
		activity.courseList.setAdapter(twoLineAdapter(activity, rows));
	}

	/**
	 * A list adapter showing each row's two texts on two lines.
	 */
	static SimpleAdapter twoLineAdapter(Context context, List<String[]> rows) {
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (String[] row : rows) {
			Map<String, String> map = new HashMap<String, String>();
			// The keys must match the from array below: row[0] goes to text1 and row[1] to text2
			// of the platform's simple_list_item_2. For example, {"Name", "Addr"} shows Name above
			// Addr.
			map.put("first", row[0]);
			map.put("second", row[1]);
			data.add(map);
		}
		return new SimpleAdapter(context, data, android.R.layout.simple_list_item_2,
				new String[] { "first", "second" }, new int[] { android.R.id.text1, android.R.id.text2 });
	}
}
