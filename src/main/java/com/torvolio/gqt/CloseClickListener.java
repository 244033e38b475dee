/*
 * Forwards a click to the activity's onBackPressed, so any back-key handling the screen overrides
 * also applies to this button.
 */
package com.torvolio.gqt;

import android.app.Activity;
import android.view.View;

/**
 * A close or back button of an older screen: it acts as the back key.
 */
class CloseClickListener implements View.OnClickListener {

	private final Activity activity;

	CloseClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
