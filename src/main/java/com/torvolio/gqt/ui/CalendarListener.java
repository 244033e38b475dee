/*
 * Single-method callback; DayClickListener calls it only for days that pass the range check.
 */
package com.torvolio.gqt.ui;

import java.util.Calendar;

/**
 * Told the day picked on a {@link CalendarView}.
 */
public interface CalendarListener {
	void onDateSelected(Calendar date);
}
