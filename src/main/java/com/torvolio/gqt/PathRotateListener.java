/*
 * Rotation listener bound to the path screen's gallery layout, grid layout, pager and one page
 * position.
 */
package com.torvolio.gqt;

final class PathRotateListener extends RotateListener {

	PathRotateListener(CoursesPathActivity activity, int position) {
		super(activity.galleryLayout, activity.gridLayout, activity.photoPager, position);
	}
}
