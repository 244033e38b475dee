/*
 * Stand-in for the older Baidu map SDK's MyLocationOverlay (the SDK is a closed renderer, not
 * rebuilt): draws the user's position, given as LocationData, as a dot.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * Nothing is drawn until setData gives a position.
 */
public class MyLocationOverlay extends Overlay {

    private final MapView mapView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LocationData data;

    public MyLocationOverlay(MapView mapView) {
        this.mapView = mapView;
        paint.setColor(0xFF2F80ED);
    }

    public void setData(LocationData data) {
        this.data = data;
        mapView.refresh();
    }

    public LocationData getMyLocation() {
        return data;
    }

    @Override
    void draw(Canvas canvas, MapProjection projection) {
        if (data == null) {
            return;
        }
        PointF p = projection.toScreen(data.latitude, data.longitude);
        canvas.drawCircle(p.x, p.y, 8 * mapView.getResources().getDisplayMetrics().density, paint);
    }
}
