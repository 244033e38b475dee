/*
 * Part of the stand-in for the Baidu map SDK (a closed renderer, not rebuilt): turns latitude and
 * longitude into pixels on the MapView for the current map status.
 */
package com.baidu.mapapi.map;

import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

/**
 * Web Mercator projection: at zoom z the whole world is 256 * 2^z pixels wide, and the map
 * status target sits in the middle of the view.
 */
final class MapProjection {

    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    MapProjection(MapStatus status, int width, int height) {
        this.worldSize = 256.0 * Math.pow(2, status.zoom);
        this.width = width;
        this.height = height;
        this.centerX = worldX(status.target.longitude);
        this.centerY = worldY(status.target.latitude);
    }

    PointF toScreen(double latitude, double longitude) {
        return new PointF((float) (worldX(longitude) - centerX + width / 2.0),
                (float) (worldY(latitude) - centerY + height / 2.0));
    }

    PointF toScreen(LatLng point) {
        return toScreen(point.latitude, point.longitude);
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private double worldY(double latitude) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(clamped));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
