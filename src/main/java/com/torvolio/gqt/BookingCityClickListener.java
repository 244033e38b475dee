/*
 * Reuses the course list's city button on the booking screen, passing its own request code for the
 * picker's reply.
 */
package com.torvolio.gqt;

/**
 * Opens the city picker for the booking list, under request code 1.
 */
final class BookingCityClickListener extends CourseCityClickListener {

	BookingCityClickListener(BookingActivity activity) {
		super(activity, 1);
	}
}
