package com.torvolio.gqt;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the 3D flip of a gallery screen: position -1 shows the grid, any other the gallery at
 * that page.
 */
class RotateListener implements Animation.AnimationListener {

	private final View galleryLayout;
	private final View gridLayout;
	private final ViewPager pager;
	private final int position;

	RotateListener(CourseGlimpseActivity activity, int position) {
		this(activity.galleryLayout, activity.gridLayout, activity.photoPager, position);
	}

	RotateListener(View galleryLayout, View gridLayout, ViewPager pager, int position) {
		this.galleryLayout = galleryLayout;
		this.gridLayout = gridLayout;
		this.pager = pager;
		this.position = position;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		boolean toGrid = position == -1;
		gridLayout.setVisibility(toGrid ? View.VISIBLE : View.GONE);
		galleryLayout.setVisibility(toGrid ? View.GONE : View.VISIBLE);
		if (!toGrid) {
			pager.setCurrentItem(position);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
