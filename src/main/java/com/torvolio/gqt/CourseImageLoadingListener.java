/*
 * Adds nothing to the image library's default callbacks; the list screens pass it to displayImage
 * for their advert pictures.
 */
package com.torvolio.gqt;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Listens to the advert picture of the course list; the picture shows as it loads.
 */
class CourseImageLoadingListener extends SimpleImageLoadingListener {

	CourseImageLoadingListener(BaseActivity activity) {
	}
}
