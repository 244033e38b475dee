/*
 * Base task for course picture screens. doInBackground fetches URLs from CourseRepository.
 * onPostExecute dismisses the dialog, then either toasts the error or passes the URLs to the
 * subclass's show.
 */
package com.torvolio.gqt;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.torvolio.gqt.manager.CourseRepository;

/**
 * Fetches the picture addresses of a course for a gallery screen, then hands them to
 * {@link #show(String[])}; a failed fetch shows why.
 */
abstract class PhotoLoadTask extends AsyncTask<String, Void, String[]> {

	private final Activity activity;
	private final ProgressDialog progressDialog;
	private final boolean layouts;
	/**
	 * Written on the background thread and read in onPostExecute, only when the fetch returned
	 * null.
	 */
	private String error;

	/**
	 * layouts picks the hole layout pictures instead of the photos.
	 */
	PhotoLoadTask(Activity activity, ProgressDialog progressDialog, boolean layouts) {
		this.activity = activity;
		this.progressDialog = progressDialog;
		this.layouts = layouts;
	}

	@Override
	protected String[] doInBackground(String... params) {
		try {
			CourseRepository repository = CourseRepository.getInstance();
			// execute must be given the course id as its first argument.
			return layouts ? repository.loadLayouts(params[0]) : repository.loadPhotos(params[0]);
		} catch (RuntimeException e) {
			error = CourseRepository.messageOf(e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String[] urls) {
		// Dismissed before branching, so the dialog closes on success and on failure alike.
		progressDialog.dismiss();
		if (urls == null) {
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
		} else {
			show(urls);
		}
	}

	abstract void show(String[] urls);
}
