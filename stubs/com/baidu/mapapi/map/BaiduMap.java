/*
 * Stand-in for the Baidu map SDK's BaiduMap (the SDK is a closed renderer, not rebuilt): the map
 * controller of a MapView, keeping the overlays added and the map status.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Owned by one MapView (MapView.getMap). It starts centred on Beijing (39.915, 116.404) at zoom
 * 12. The overlay list is shared with the older MapView.getOverlays, so both APIs see one map.
 */
public class BaiduMap {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    /**
     * Told when a marker's icon is tapped.
     */
    public interface OnMarkerClickListener {
        /**
         * Returns true when the click was handled.
         */
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Adds the overlay described by options on top of the others and returns it (a Marker for
     * MarkerOptions).
     */
    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    /**
     * Removes every overlay.
     */
    public final void clear() {
        overlays.clear();
        invalidate();
    }

    public final MapStatus getMapStatus() {
        return status;
    }

    /**
     * Applies the update at once.
     */
    public final void setMapStatus(MapStatusUpdate update) {
        MapStatus old = status;
        status = update.applyTo(old);
        mapView.onMapStatusChanged(!old.target.equals(status.target) || old.zoom != status.zoom);
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    List<Overlay> overlays() {
        return overlays;
    }

    void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            invalidate();
        }
    }

    void dispatchMarkerClick(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }

    void invalidate() {
        mapView.refresh();
    }
}
