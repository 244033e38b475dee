package com.torvolio.gqt;

/**
 * Held by the booking list beside its load task; nothing starts it, since the load task also
 * loads the goods of a picked city.
 */
final class BookingCourseTask {
}
