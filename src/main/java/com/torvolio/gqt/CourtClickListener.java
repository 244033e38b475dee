/*
 * Item handler for the court dialog on the score-supplement screen: the tapped index picks a half
 * from the screen's loaded list, and the screen's courtType chooses which slot and label receive
 * it.
 */
package com.torvolio.gqt;

import android.content.DialogInterface;

import com.torvolio.gqt.model.CourseInfo;

/**
 * Takes the half picked in the court dialog as the out half (court type 2) or the in half.
 */
final class CourtClickListener implements DialogInterface.OnClickListener {

	private final ScoreSupplementActivity activity;

	CourtClickListener(ScoreSupplementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The index is used directly, so the dialog rows must be listed in courtItems order.
		CourseInfo court = (CourseInfo) activity.courtItems.get(which);
		if (activity.courtType.intValue() == 2) {
			activity.outCourse = court;
			activity.courtOutView.setText(court.getName());
		} else {
			activity.inCourse = court;
			activity.courtInView.setText(court.getName());
		}
	}
}
