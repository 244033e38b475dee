/*
 * Layout-loading task for the path screen. After a successful fetch, show wires the new URLs into
 * the pager, the grid and their listeners.
 */
package com.torvolio.gqt;

/**
 * Fetches the course's hole layouts and fills the gallery and the grid with them.
 */
final class PathLoadTask extends PhotoLoadTask {

	private final CoursesPathActivity activity;

	PathLoadTask(CoursesPathActivity activity) {
		super(activity, activity.progressDialog, true);
		this.activity = activity;
	}

	@Override
	void show(String[] urls) {
		CoursesPathActivity a = activity;
		// Set first, because PathAdapter reads photoUrls from the screen when it is constructed.
		a.photoUrls = urls;
		a.photoPager.setAdapter(new PhotoPagerAdapter(a, urls, a.imageLoader, a.displayOptions));
		a.photoPager.setOnPageChangeListener(new PathPageListener(a, urls));
		a.photoGrid.setAdapter(new PathAdapter(a));
		a.photoGrid.setOnItemClickListener(new PathItemClickListener(a));
	}
}
