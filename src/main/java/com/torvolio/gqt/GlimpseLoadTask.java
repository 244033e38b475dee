/*
 * Photo fetch for CourseGlimpseActivity built on PhotoLoadTask, which receives the screen's
 * progress dialog and false.
 */
package com.torvolio.gqt;

/**
 * Fetches the course's photos and fills the gallery and the grid with them.
 */
final class GlimpseLoadTask extends PhotoLoadTask {

	private final CourseGlimpseActivity activity;

	GlimpseLoadTask(CourseGlimpseActivity activity) {
		super(activity, activity.progressDialog, false);
		this.activity = activity;
	}

	@Override
	void show(String[] urls) {
		// photoUrls is set first, and the pager gets the same array; PhotoAdapter receives only
		// the screen.
		CourseGlimpseActivity a = activity;
		a.photoUrls = urls;
		a.photoPager.setAdapter(new PhotoPagerAdapter(a, urls, a.imageLoader, a.displayOptions));
		a.photoPager.setOnPageChangeListener(new PageChangeListener(a));
		a.photoGrid.setAdapter(new PhotoAdapter(a));
		// Grid taps and page changes are wired only after the photos arrive.
		a.photoGrid.setOnItemClickListener(new GridItemClickListener(a));
	}
}
