package com.torvolio.gqt;

import android.os.AsyncTask;
import android.widget.Toast;

import com.torvolio.gqt.manager.CourseRepository;

/**
 * Saves the detail screen's course as a favourite of the user and tells the result.
 */
final class LikeTask extends AsyncTask<Void, Void, String> {

	private final CoursesDetailActivity activity;

	LikeTask(CoursesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			CourseRepository.check(activity.sessionManager.addCollection(activity.favorite));
			return activity.getString(R.string.course_liked);
		} catch (RuntimeException e) {
			return CourseRepository.messageOf(e);
		}
	}

	@Override
	protected void onPostExecute(String message) {
		activity.likeTask = null;
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
