/*
 * Image-loading callback for the course detail screen, with all behaviour inherited from
 * CourseImageLoadingListener.
 */
package com.torvolio.gqt;

final class DetailImageListener extends CourseImageLoadingListener {

	DetailImageListener(CoursesDetailActivity activity) {
		super(activity);
	}
}
