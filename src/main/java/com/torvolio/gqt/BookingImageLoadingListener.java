/*
 * The booking screen's advert-picture listener: the course list's listener reused unchanged.
 */
package com.torvolio.gqt;

final class BookingImageLoadingListener extends CourseImageLoadingListener {

	BookingImageLoadingListener(BookingActivity activity) {
		super(activity);
	}
}
