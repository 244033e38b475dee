/*
 * Pager listener for the path screen; each selected page index overwrites the screen's shared
 * position field.
 */
package com.torvolio.gqt;

import android.support.v4.view.ViewPager;

/**
 * Remembers the hole layout page shown, so the grid flips back to it.
 */
final class PathPageListener extends ViewPager.SimpleOnPageChangeListener {

	private final CoursesPathActivity activity;

	PathPageListener(CoursesPathActivity activity, String[] urls) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.position = position;
	}
}
