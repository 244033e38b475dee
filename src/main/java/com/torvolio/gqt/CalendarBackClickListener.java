/*
 * The calendar screen's back button: the plain close listener, which acts as the back key.
 */
package com.torvolio.gqt;

import android.app.Activity;

final class CalendarBackClickListener extends CloseClickListener {

	CalendarBackClickListener(Activity activity) {
		super(activity);
	}
}
