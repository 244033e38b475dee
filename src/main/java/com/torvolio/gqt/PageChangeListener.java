/*
 * Pager listener for the course glimpse gallery. It writes each newly selected page index into the
 * screen's shared position field.
 */
package com.torvolio.gqt;

import android.support.v4.view.ViewPager;

/**
 * Remembers the gallery page shown, so the grid flips back to it.
 */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final CourseGlimpseActivity activity;

	PageChangeListener(CourseGlimpseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.position = position;
	}
}
