/*
 * Stand-in for the Baidu map SDK's MarkerOptions (the SDK is a closed renderer, not rebuilt): the
 * builder of a Marker's position, icon and title.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Chained setters; position and icon are required by BaiduMap.addOverlay.
 */
public final class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * @throws IllegalStateException when position or icon is missing
     */
    @Override
    Overlay createOverlay(BaiduMap map) {
        if (position == null) {
            throw new IllegalStateException("MarkerOptions: position must be set");
        }
        if (icon == null) {
            throw new IllegalStateException("MarkerOptions: icon must be set");
        }
        return new Marker(map, position, icon, title);
    }
}
