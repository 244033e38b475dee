/*
 * Handles taps on one month's day grid. It reads the tapped day from its adapter and writes it
 * into the CalendarView's selectedDate field. It then pushes the day to every month adapter of
 * that view and refreshes them, and finally calls the view's listener if one is set.
 */
package com.torvolio.gqt.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/**
 * A tap on a day of the calendar: a day that can be booked becomes the selected day on every
 * month and is told to the calendar's listener; blank cells and other days are ignored.
 */
final class DayClickListener implements AdapterView.OnItemClickListener {

	private final CalendarView calendarView;
	private final CalendarAdapter adapter;

	DayClickListener(CalendarView calendarView, CalendarAdapter adapter) {
		this.calendarView = calendarView;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Calendar day = adapter.getItem(position);
		if (day == null || !CalendarView.isWithinRange(day)) {
			return;
		}
		calendarView.selectedDate = day;
		// Every month's adapter gets the date, so selecting a day on one month clears the mark
		// shown on another.
		for (CalendarAdapter each : calendarView.adapters) {
			each.setSelectedDate(day);
			each.notifyDataSetChanged();
		}
		if (calendarView.selectListener != null) {
			calendarView.selectListener.onDateSelected(day);
		}
	}
}
