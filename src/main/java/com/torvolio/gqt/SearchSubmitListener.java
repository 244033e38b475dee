/*
 * Forwards every click to CoursesSearchActivity.attemptSearch, holding nothing but that activity.
 */
package com.torvolio.gqt;

import android.view.View;

final class SearchSubmitListener implements View.OnClickListener {

	private final CoursesSearchActivity activity;

	SearchSubmitListener(CoursesSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.attemptSearch();
	}
}
