/*
 * Shows a vertically scrolling stack of month pages, each a titled MyGridView of days with its own
 * CalendarAdapter and DayClickListener. Each constructor fills months from a base date and then
 * calls buildPages once, which adds every page to pagerLayout and pagerLayout to this ScrollView.
 * The static isWithinRange checks whether a date falls between tomorrow and eight days ahead.
 */
package com.torvolio.gqt.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvolio.gqt.R;
import com.torvolio.gqt.util.DateFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarView extends ScrollView {

	private Context     context;
	private LinearLayout pagerLayout;
	private LayoutInflater inflater;
	private List<Calendar> months;//the months to show, each one on its own page
	private Calendar    calendar = Calendar.getInstance();
	private int firstDayOfWeek = Calendar.MONDAY;
	CalendarListener    selectListener;
	List<CalendarAdapter> adapters;
	Calendar   selectedDate;
	
	/**
	 * Needs months, inflater, pagerLayout and adapters set first, and may run only once, since a
	 * ScrollView holds one direct child.
	 */
	private void buildPages() {
		for (Calendar month : months) {
			View calendarLayout = inflater.inflate(
					R.layout.view_calendar, null);
			TextView title = (TextView) calendarLayout.
					findViewById(R.id.view_cal_titile);
			// Calendar.MONTH counts from 0, so March, stored as 2, is shown as 3.
			title.setText(month.get(Calendar.YEAR) + "年"
					+ DateFormatter.pad(month.get(Calendar.MONTH) + 1)
					+ "月");
			MyGridView gridView = (MyGridView) calendarLayout.findViewById(R.id.view_cal_gridview);
			// context must be an Activity for this cast.
			int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
			// Half the pixels left over when the width is split into seven columns: 1080 % 7 = 2
			// gives 1 px.
			gridView.setPadding(width % 7 / 2, 0, 0, 0);
			CalendarAdapter adapter = new CalendarAdapter(this, context, month);
			// With no date given, the first page stores today as selectedDate without passing it
			// to its own adapter; every later page receives it.
			if (selectedDate == null) {
				selectedDate = Calendar.getInstance();
			} else {
				adapter.setSelectedDate(selectedDate);
			}
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new DayClickListener(this, adapter));
			this.adapters.add(adapter);
			pagerLayout.addView(calendarLayout);
		}

		this.addView(pagerLayout);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CalendarView(Context context, AttributeSet attrs, int defStyle) {
		super(context);
		this.context = context;
		this.calendar.setTimeInMillis(System.currentTimeMillis());
		this.calendar.setFirstDayOfWeek(firstDayOfWeek);
		this.inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		this.pagerLayout = (LinearLayout) inflater.inflate(
				R.layout.view_calendar_pager, null);
		
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);

		months = new ArrayList<Calendar>();
		// Three consecutive months from now; Calendar.add rolls the year, so December gives
		// December, January and February.
		for (int i = 0; i < 3; ++i) {
			Calendar month = Calendar.getInstance();
			month.setTime(calendar.getTime());
			month.add(Calendar.MONTH, i);
			months.add(month);
		}
		adapters = new ArrayList<CalendarAdapter>(6);
		buildPages();
	}
	
	public CalendarView(Context context, Calendar beginDate, Calendar selectedDate) {
		super(context);
		this.context = context;
		// The caller's beginDate object itself is kept, so setting Monday as first day of week
		// below also changes it.
		this.calendar = beginDate;
		this.selectedDate = selectedDate;
		this.calendar.setFirstDayOfWeek(firstDayOfWeek);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.pagerLayout = (LinearLayout) inflater.inflate( R.layout.view_calendar_pager, null);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);

		months = new ArrayList<Calendar>();
		for (int i = 0; i < 2; ++i) {
			Calendar month = Calendar.getInstance();
			month.setTime(calendar.getTime());
			month.add(Calendar.MONTH, i);
			months.add(month);
		}
		adapters = new ArrayList<CalendarAdapter>(2);
		buildPages();
	}
	
	/**
	 * Formatting now as yyyy-MM-dd and parsing it back gives today at midnight. Both ends count:
	 * if today is the 10th, the 11th at 00:00 passes, while the 18th at noon is after the end and
	 * fails.
	 */
	static boolean isWithinRange(Calendar calendar) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar firstDate = Calendar.getInstance();
		String dateStr = format.format(new Date());
		try {
			firstDate.setTime(format.parse(dateStr));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		firstDate.add(Calendar.DAY_OF_MONTH, 1);
		
		Calendar secondDate = Calendar.getInstance();
		try {
			secondDate.setTime(format.parse(dateStr));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		secondDate.add(Calendar.DAY_OF_MONTH, 8);
		
		if (calendar.before(firstDate)  || calendar.after(secondDate)) return false;
		return true;
	}

	public final void setSelectListener(CalendarListener selectListener) {
		this.selectListener = selectListener;
	}

}
