/*
 * Feeds a grid with the day cells of the month given at construction. Each cell's day is computed
 * as the first of the month plus the cell's position. Its colours come from the selected date and
 * from CalendarView.isWithinRange. The selected date is set from outside, and the caller must then
 * call notifyDataSetChanged for the cells to redraw.
 */
package com.torvolio.gqt.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

/**
 * The day cells of one month, weeks starting on Monday: blank cells up to the first day, then
 * one cell per day. Days that can be booked are dark, the selected day is green, others gray.
 */
final class CalendarAdapter extends BaseAdapter {

	private final Context context;
	private final Calendar firstDay;
	private final int offset;
	private Calendar selectedDate;

	CalendarAdapter(CalendarView calendarView, Context context, Calendar month) {
		this.context = context;
		firstDay = Calendar.getInstance();
		// clear wipes the time of day that getInstance filled in; without it every cloned day
		// would carry that time.
		firstDay.clear();
		firstDay.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1);
		// Number of blank cells before the first day, with Monday first: DAY_OF_WEEK runs from
		// Sunday 1 to Saturday 7, so a month starting on Monday (2) gives (2+5)%7 = 0 and one
		// starting on Sunday (1) gives 6.
		offset = (firstDay.get(Calendar.DAY_OF_WEEK) + 5) % 7;
	}

	void setSelectedDate(Calendar selectedDate) {
		this.selectedDate = selectedDate;
	}

	@Override
	public int getCount() {
		// Blank cells plus the month's days: offset 6 with 31 days gives 37 cells.
		return offset + firstDay.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * The day at midnight, or null for a blank cell before the first day.
	 */
	@Override
	public Calendar getItem(int position) {
		if (position < offset) {
			return null;
		}
		Calendar day = (Calendar) firstDay.clone();
		day.add(Calendar.DAY_OF_MONTH, position - offset);
		return day;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
		}
		Calendar day = getItem(position);
		cell.setText(day == null ? "" : String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
		boolean selected = day != null && selectedDate != null
				&& day.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR)
				&& day.get(Calendar.DAY_OF_YEAR) == selectedDate.get(Calendar.DAY_OF_YEAR);
		cell.setBackgroundColor(selected ? Color.rgb(0x2e, 0x9b, 0x4f) : Color.TRANSPARENT);
		cell.setTextColor(selected ? Color.WHITE
				: day != null && CalendarView.isWithinRange(day) ? Color.BLACK : Color.LTGRAY);
		return cell;
	}
}
