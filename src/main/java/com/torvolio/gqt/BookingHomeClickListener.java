/*
 * Reuses the course list's home button on the booking screen, unchanged.
 */
package com.torvolio.gqt;

final class BookingHomeClickListener extends CourseHomeClickListener {

	BookingHomeClickListener(BookingActivity activity) {
		super(activity);
	}
}
