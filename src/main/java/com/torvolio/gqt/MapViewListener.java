/*
 * Receives the map view's move and load events and ignores them; the screen passed to the
 * constructor is not kept.
 */
package com.torvolio.gqt;

import com.baidu.mapapi.map.MKMapViewListener;

/**
 * Map view events of the course map; the map needs no reaction to them.
 */
final class MapViewListener implements MKMapViewListener {

	MapViewListener(MapActivity activity) {
	}

	@Override
	public void onMapMoveFinish() {
	}

	@Override
	public void onMapLoadFinish() {
	}
}
