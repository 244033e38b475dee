/*
 * Stand-in for the Baidu map SDK's Overlay (the SDK is a closed renderer, not rebuilt): the base of
 * everything drawn on a map, both the newer Marker returned by BaiduMap.addOverlay and the older
 * overlays put in MapView.getOverlays().
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;

/**
 * Something drawn over the map. Subclasses in this package draw themselves and answer taps.
 */
public abstract class Overlay {

    /**
     * Draws this overlay with the given projection. Default: nothing.
     */
    void draw(Canvas canvas, MapProjection projection) {
    }

    /**
     * Handles a tap at view pixel (x, y). Returns true when the tap was used. Default: false.
     */
    boolean onTap(BaiduMap map, float x, float y, MapProjection projection) {
        return false;
    }
}
