/*
 * Gives the training list its advert-picture listener by reusing the course list's listener
 * unchanged.
 */
package com.torvolio.gqt;

/**
 * Listens to the advert picture of the training list; the picture shows as it loads.
 */
final class AdvImageListener extends CourseImageLoadingListener {

	AdvImageListener(TrainingActivity activity) {
		super(activity);
	}
}
