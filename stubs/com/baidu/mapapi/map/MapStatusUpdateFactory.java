/*
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory (the SDK is a closed renderer, not
 * rebuilt): makes the MapStatusUpdate objects given to BaiduMap.setMapStatus.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /**
     * Moves the centre to latLng and keeps the zoom. A null latLng (e.g. the centre of bounds
     * built from no points) leaves the map where it is.
     */
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, null);
    }

    /**
     * Sets the zoom level, clamped to the map's range, and keeps the centre.
     */
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom);
    }
}
