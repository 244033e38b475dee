/*
 * Stand-in for the older Baidu map SDK's ItemizedOverlay (the SDK is a closed renderer, not
 * rebuilt): a list of OverlayItems drawn as markers, added through MapView.getOverlays.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Each item's marker (or the default marker) is drawn with its bottom centre on the item's
 * point. A tap on a marker calls onTap(index); subclasses override it to react.
 */
public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

    private final Drawable defaultMarker;
    private final MapView mapView;
    private final List<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.defaultMarker = defaultMarker;
        this.mapView = mapView;
    }

    public void addItem(Item item) {
        items.add(item);
        refresh();
    }

    public boolean removeAll() {
        items.clear();
        refresh();
        return true;
    }

    public Item getItem(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    /**
     * Called when the marker of item index is tapped. Returns true when handled; default false.
     */
    protected boolean onTap(int index) {
        return false;
    }

    private void refresh() {
        if (mapView != null) {
            mapView.refresh();
        }
    }

    private Drawable markerOf(Item item) {
        return item.getMarker() != null ? item.getMarker() : defaultMarker;
    }

    private PointF screenPoint(Item item, MapProjection projection) {
        return projection.toScreen(item.getPoint().getLatitudeE6() / 1E6,
                item.getPoint().getLongitudeE6() / 1E6);
    }

    @Override
    void draw(Canvas canvas, MapProjection projection) {
        for (Item item : items) {
            Drawable marker = markerOf(item);
            if (marker == null) {
                continue;
            }
            PointF p = screenPoint(item, projection);
            int w = marker.getIntrinsicWidth();
            int h = marker.getIntrinsicHeight();
            int left = Math.round(p.x - w / 2f);
            int top = Math.round(p.y - h);
            marker.setBounds(left, top, left + w, top + h);
            marker.draw(canvas);
        }
    }

    @Override
    boolean onTap(BaiduMap map, float x, float y, MapProjection projection) {
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            Drawable marker = markerOf(item);
            if (marker == null) {
                continue;
            }
            PointF p = screenPoint(item, projection);
            float left = p.x - marker.getIntrinsicWidth() / 2f;
            float top = p.y - marker.getIntrinsicHeight();
            if (x >= left && x <= left + marker.getIntrinsicWidth() && y >= top && y <= p.y) {
                return onTap(i);
            }
        }
        return false;
    }
}
