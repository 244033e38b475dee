/*
 * Grid adapter built from the path screen's current picture fields.
 */
package com.torvolio.gqt;

final class PathAdapter extends PhotoAdapter {

	PathAdapter(CoursesPathActivity activity) {
		super(activity, activity.photoUrls, activity.imageLoader, activity.displayOptions);
	}
}
