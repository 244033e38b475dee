/*
 * Stand-in for the Baidu map SDK's MapStatus (the SDK is a closed renderer, not rebuilt): where the
 * map looks, as centre point and zoom level.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Immutable centre and zoom of a map. BaiduMap.getMapStatus gives the current one.
 */
public final class MapStatus {

    /** Centre of the map. */
    public final LatLng target;
    /** Zoom level, between BaiduMap's minimum and maximum. */
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom;
    }
}
