/*
 * Advert step of TrainingActivity, built on CourseAdTask's background fetch.
 */
package com.torvolio.gqt;

import com.torvolio.gqt.model.Advertisement;

/**
 * TrainingActivity's advert: the first advert of the slot type, shown under the list.
 */
final class LoadAdvTask extends CourseAdTask {

	private final TrainingActivity activity;

	LoadAdvTask(TrainingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Advertisement advertisement) {
		// The advert is kept on the screen, then drawn with the screen's image loader, view,
		// options and listener.
		activity.resultInfo = advertisement;
		show(advertisement, activity.imageLoader, activity.advImage, activity.displayOptions,
				activity.imageListener);
	}
}
