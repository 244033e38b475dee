/*
 * Stand-in for the older Baidu map SDK's MapController (the SDK is a closed renderer, not rebuilt):
 * the old way to move and zoom a MapView, from MapView.getController.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Works on the same map status as MapView.getMap, so the old and new calls agree.
 */
public class MapController {

    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Sets the zoom level, clamped to the map's range.
     */
    public void setZoom(float zoomLevel) {
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
    }

    /**
     * Centres the map on point (microdegrees).
     */
    public void setCenter(GeoPoint point) {
        LatLng target = new LatLng(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6);
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(target));
    }

    /**
     * Whether taps on the map reach overlays and markers. On by default.
     */
    public void enableClick(boolean enabled) {
        mapView.setClickEnabled(enabled);
    }
}
