/*
 * Second stage of a two-part flip. When the first rotation ends, the target layout is swapped in
 * and a new rotation about the container's centre turns it back into view. Both layouts and the
 * pager come from CourseGlimpseActivity or are passed in directly.
 */
package com.torvolio.gqt;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;

import com.torvolio.gqt.anim.Rotate3dAnimation;

/**
 * Ends the first half of the 3D flip of a gallery screen, which leaves the container edge-on:
 * position -1 shows the grid, any other the gallery at that page, and the second half turns the
 * container back to face the user.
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
		// -1 is the only value meaning the grid; every other value is used as a pager page, so it
		// must be a valid page index.
		boolean toGrid = position == -1;
		gridLayout.setVisibility(toGrid ? View.VISIBLE : View.GONE);
		galleryLayout.setVisibility(toGrid ? View.GONE : View.VISIBLE);
		if (!toGrid) {
			pager.setCurrentItem(position);
		}
		// The container is the grid's parent and the rotation pivots at its centre, e.g. a 400 by
		// 600 container turns about (200, 300).
		View container = (View) gridLayout.getParent();
		// Toward the grid the turn runs from 270 to 360 degrees, toward the gallery from 90 back
		// to 0, each over 500 ms, so both end facing the user.
		Rotate3dAnimation rotation = new Rotate3dAnimation(toGrid ? 270 : 90, toGrid ? 360 : 0,
				container.getWidth() / 2.0f, container.getHeight() / 2.0f, false);
		rotation.setDuration(500);
		container.startAnimation(rotation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
