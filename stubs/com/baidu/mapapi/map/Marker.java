/*
 * Stand-in for the Baidu map SDK's Marker (the SDK is a closed renderer, not rebuilt): an icon at a
 * point of the map, returned by BaiduMap.addOverlay for MarkerOptions.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

/**
 * The icon is drawn with its bottom centre on the position. A tap on the icon goes to the map's
 * OnMarkerClickListener. Markers are compared by identity.
 */
public final class Marker extends Overlay {

    private final BaiduMap map;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private boolean perspective;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon, String title) {
        this.map = map;
        this.position = position;
        this.icon = icon;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.invalidate();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.invalidate();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Whether the icon shrinks with distance when the map is tilted. The stand-in draws the map
     * untilted, so this is only kept.
     */
    public boolean isPerspective() {
        return perspective;
    }

    public void setPerspective(boolean perspective) {
        this.perspective = perspective;
    }

    /**
     * Takes the marker off its map.
     */
    public void remove() {
        map.removeOverlay(this);
    }

    @Override
    void draw(Canvas canvas, MapProjection projection) {
        if (icon == null || icon.isRecycled()) {
            return;
        }
        Bitmap bitmap = icon.getBitmap();
        PointF p = projection.toScreen(position);
        canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
    }

    @Override
    boolean onTap(BaiduMap map, float x, float y, MapProjection projection) {
        if (icon == null || icon.isRecycled()) {
            return false;
        }
        Bitmap bitmap = icon.getBitmap();
        PointF p = projection.toScreen(position);
        float left = p.x - bitmap.getWidth() / 2f;
        float top = p.y - bitmap.getHeight();
        if (x >= left && x <= left + bitmap.getWidth() && y >= top && y <= p.y) {
            map.dispatchMarkerClick(this);
            return true;
        }
        return false;
    }
}
