/*
 * Stand-in for the Baidu map SDK's LatLngBounds (the SDK is a closed renderer, not rebuilt): the
 * smallest latitude/longitude box around a set of points, built with LatLngBounds.Builder.
 */
package com.baidu.mapapi.model;

/**
 * A box given by its north-east and south-west corners. A box built from no points has null
 * corners and a null centre.
 */
public final class LatLngBounds {

    public final LatLng northeast;
    public final LatLng southwest;

    LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    /**
     * The middle of the box, or null when the box was built from no points.
     */
    public LatLng getCenter() {
        if (northeast == null || southwest == null) {
            return null;
        }
        return new LatLng((northeast.latitude + southwest.latitude) / 2,
                (northeast.longitude + southwest.longitude) / 2);
    }

    /**
     * True when the point lies inside the box or on its edge.
     */
    public boolean contains(LatLng point) {
        if (point == null || northeast == null || southwest == null) {
            return false;
        }
        return point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
    }

    @Override
    public String toString() {
        return "southwest: " + southwest + ", northeast: " + northeast;
    }

    /**
     * Grows a box point by point.
     */
    public static final class Builder {
        private double north;
        private double south;
        private double east;
        private double west;
        private boolean empty = true;

        public Builder include(LatLng point) {
            if (point == null) {
                return this;
            }
            if (empty) {
                north = south = point.latitude;
                east = west = point.longitude;
                empty = false;
            } else {
                north = Math.max(north, point.latitude);
                south = Math.min(south, point.latitude);
                east = Math.max(east, point.longitude);
                west = Math.min(west, point.longitude);
            }
            return this;
        }

        public LatLngBounds build() {
            if (empty) {
                return new LatLngBounds(null, null);
            }
            return new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
        }
    }
}
