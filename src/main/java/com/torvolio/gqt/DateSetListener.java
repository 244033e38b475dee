/*
 * Copies the picked date onto the score-supplement screen's fields and asks the screen to refresh.
 */
package com.torvolio.gqt;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Hands the date picked for a score card to the screen.
 */
final class DateSetListener implements DatePickerDialog.OnDateSetListener {

	private final ScoreSupplementActivity activity;

	DateSetListener(ScoreSupplementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// DatePicker gives the month 0-based, so January is 0; it is stored unchanged for
		// updateDate to read.
		activity.year = year;
		activity.month = month;
		activity.day = day;
		activity.updateDate();
	}
}
