/*
 * Lets the user pick a booking date on a calendar and sends the pick back to the screen that
 * opened it. onCreate builds a CalendarView from today, with weeks starting on Monday, and the
 * date passed in the intent, then registers itself as that view's listener. onDateSelected returns
 * the chosen Calendar under the same extra key with RESULT_OK and closes the screen.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.torvolio.gqt.ui.CalendarListener;
import com.torvolio.gqt.ui.CalendarView;

import java.util.Calendar;

public class BookingCalendarActivity extends BaseActivity implements
		CalendarListener {

	private LinearLayout calendarContainer;
	private ImageButton backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_calendar);

		backButton = (ImageButton) findViewById(R.id.booking_calendar_back);
		backButton.setOnClickListener(new CalendarBackClickListener(this));

		calendarContainer = (LinearLayout) findViewById(R.id.booking_calendar_calcontainer);

		Bundle extras = getIntent().getExtras();
		// BookingOrderActivity passes its current selected date under this key, and onDateSelected
		// uses the same key to send the result back.
		Calendar date = (Calendar) extras.get("com.torvolio.gqt.BOOKING_CALENDAR");
		
		Calendar today = Calendar.getInstance();
		today.setTimeInMillis(System.currentTimeMillis());
		today.setFirstDayOfWeek(Calendar.MONDAY);
		CalendarView calendarView = new CalendarView(this, today, date);
		calendarView.setSelectListener(this);
		calendarContainer.addView(calendarView);

		BaseActivity.addActivity(this);
	}

	@Override
	public final void onDateSelected(Calendar date) {
		Intent intent = new Intent();
		intent.putExtra("com.torvolio.gqt.BOOKING_CALENDAR", date);
		setResult(RESULT_OK, intent);
		finish();
	}
}
