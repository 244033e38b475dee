/*
 * Grid tap handler for the course photo screen.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.AdapterView;

/**
 * Flips from the grid to the gallery at the tapped picture.
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {

	private final CourseGlimpseActivity activity;

	GridItemClickListener(CourseGlimpseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes the tapped position and an angle of 90 to rotateContainer, which performs the
		// flip.
		activity.rotateContainer(position, 90);
	}
}
