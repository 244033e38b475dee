/*
 * Saves a like from a detail screen in the background and toasts the outcome. Each public
 * constructor fixes which screen is involved: the course one records the screen so its likeTask
 * slot can be cleared, and the training one records the button so it can be marked.
 */
package com.torvolio.gqt;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.manager.CollectionManager;
import com.torvolio.gqt.manager.CourseRepository;
import com.torvolio.gqt.model.CollectionItem;

/**
 * Saves a like of a detail screen as a collection of the user (a course from the course detail,
 * a training item from the training detail) and tells the result; a saved training like marks
 * its button.
 */
final class LikeTask extends AsyncTask<Void, Void, String> {

	private final Activity activity;
	private final CollectionItem item;
	/**
	 * Set only by the course-detail constructor.
	 */
	private CoursesDetailActivity courseDetail;
	/**
	 * Set only by the training-detail constructor.
	 */
	private View likeButton;
	/**
	 * Written on the background thread and read in onPostExecute; AsyncTask guarantees this write
	 * is visible on the main thread.
	 */
	private boolean saved;

	LikeTask(CoursesDetailActivity activity) {
		this(activity, activity.favorite);
		this.courseDetail = activity;
	}

	LikeTask(TrainingDetailActivity activity) {
		this(activity, activity.likeRequest);
		this.likeButton = activity.likeButton;
	}

	private LikeTask(Activity activity, CollectionItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			// Any RuntimeException from the save or from check becomes the toast message instead,
			// and saved stays false.
			CourseRepository.check(CollectionManager.getInstance(activity).addCollection(item));
			saved = true;
			return activity.getString(R.string.course_liked);
		} catch (RuntimeException e) {
			return CourseRepository.messageOf(e);
		}
	}

	@Override
	protected void onPostExecute(String message) {
		if (courseDetail != null) {
			courseDetail.likeTask = null;
		}
		// Marked only after a successful save from the training screen.
		if (likeButton != null && saved) {
			likeButton.setSelected(true);
		}
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
