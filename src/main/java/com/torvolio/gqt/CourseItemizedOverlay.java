/*
 * A map overlay whose tap handler reads the tapped item's snippet as a number and opens
 * CoursesDetailActivity with it.
 */
package com.torvolio.gqt;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

/**
 * The course markers of the map. Each item's snippet is its course id; a tap on a marker opens
 * that course's detail.
 */
final class CourseItemizedOverlay extends ItemizedOverlay<OverlayItem> {

	private final Context context;

	CourseItemizedOverlay(Context context, Drawable marker, MapActivity activity, MapView mapView) {
		super(marker, mapView);
		this.context = context;
	}

	@Override
	protected boolean onTap(int index) {
		Intent intent = new Intent(context, CoursesDetailActivity.class);
		// Long.valueOf parses the snippet, so a snippet that is not a number throws
		// NumberFormatException; a snippet "42" sends the id 42.
		intent.putExtra("com.torvolio.gqt.COURSES_ID", Long.valueOf(getItem(index).getSnippet()));
		context.startActivity(intent);
		// Returning true marks the tap as handled.
		return true;
	}
}
