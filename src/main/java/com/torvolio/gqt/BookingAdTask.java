/*
 * Runs the course list's advert fetch but hands the result to the booking screen: it stores the
 * advert there, then shows its picture in that screen's advert view.
 */
package com.torvolio.gqt;

import com.torvolio.gqt.model.Advertisement;

/**
 * The booking list's advert: the first advert of the slot type, shown on the list.
 */
final class BookingAdTask extends CourseAdTask {

	private final BookingActivity activity;

	BookingAdTask(BookingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Advertisement advertisement) {
		// Stored even when null, so the booking screen's advertisement is cleared when no advert
		// came back.
		activity.advertisement = advertisement;
		show(advertisement, activity.imageLoader, activity.adImage, activity.displayOptions,
				activity.imageListener);
	}
}
