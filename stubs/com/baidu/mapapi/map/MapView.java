/*
 * Stand-in for the Baidu map SDK's MapView (the SDK is a closed renderer, not rebuilt): the map
 * widget, usable from layout XML. It draws a plain background with the overlays and markers at
 * their projected places (no map tiles), passes taps on markers to their listeners, and has zoom
 * buttons. Both the newer API (getMap, showZoomControls, onDestroy) and the older one
 * (getController, setBuiltInZoomControls, getOverlays, regMapViewListener, refresh, destroy) are
 * served, on one shared map status.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Children, in order as in the SDK's view: 0 the map surface, 1 the logo, 2 the ZoomControls
 * (callers reach them as getChildAt(2)). Zoom controls are shown by default.
 */
public class MapView extends FrameLayout {

    private static final int BACKGROUND = 0xFFF2EFE9;

    private final BaiduMap map;
    private MapController controller;
    private MapSurface surface;
    private ZoomControls zoomControls;
    private MKMapViewListener listener;
    private boolean clickEnabled = true;
    private boolean paused;
    private boolean loadReported;

    public MapView(Context context) {
        super(context);
        map = new BaiduMap(this);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        map = new BaiduMap(this);
        init(context);
    }

    private void init(Context context) {
        BitmapDescriptorFactory.setContext(context);
        float density = getResources().getDisplayMetrics().density;
        int margin = Math.round(10 * density);

        surface = new MapSurface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView logo = new TextView(context);
        logo.setText("Baidu 地图");
        logo.setTextColor(0xFF3385FF);
        LayoutParams logoParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        logoParams.setMargins(margin, margin, margin, margin);
        addView(logo, logoParams);

        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom + 1));
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom - 1));
            }
        });
        LayoutParams zoomParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        zoomParams.setMargins(margin, margin, margin, margin);
        addView(zoomControls, zoomParams);
        updateZoomButtons();
    }

    /**
     * The map shown by this view.
     */
    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Older name of showZoomControls.
     */
    public void setBuiltInZoomControls(boolean on) {
        showZoomControls(on);
    }

    /**
     * Older API: moves and zooms the same map as getMap.
     */
    public MapController getController() {
        if (controller == null) {
            controller = new MapController(this);
        }
        return controller;
    }

    /**
     * Older API: the live list of overlays, the same one BaiduMap.addOverlay and clear work on.
     * Call refresh after changing it.
     */
    public List<Overlay> getOverlays() {
        return map.overlays();
    }

    /**
     * Older API: registers the listener for map events. The manager is not used by the stand-in.
     */
    public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
        this.listener = listener;
        if (loadReported && listener != null) {
            listener.onMapLoadFinish();
        }
    }

    /**
     * Redraws the map.
     */
    public void refresh() {
        surface.invalidate();
    }

    /**
     * Restarts drawing after onPause.
     */
    public void onResume() {
        paused = false;
        refresh();
    }

    /**
     * Stops drawing the map until onResume.
     */
    public void onPause() {
        paused = true;
    }

    /**
     * Releases the map: overlays are dropped and listeners forgotten.
     */
    public void onDestroy() {
        map.clear();
        map.setOnMarkerClickListener(null);
        listener = null;
    }

    /**
     * Older name of onDestroy.
     */
    public void destroy() {
        onDestroy();
    }

    void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    void onMapStatusChanged(boolean moved) {
        updateZoomButtons();
        refresh();
        if (moved && listener != null) {
            listener.onMapMoveFinish();
        }
    }

    private void updateZoomButtons() {
        float zoom = map.getMapStatus().zoom;
        zoomControls.setIsZoomInEnabled(zoom < BaiduMap.MAX_ZOOM);
        zoomControls.setIsZoomOutEnabled(zoom > BaiduMap.MIN_ZOOM);
    }

    private MapProjection projection() {
        return new MapProjection(map.getMapStatus(), surface.getWidth(), surface.getHeight());
    }

    /**
     * Draws the overlays and turns taps into overlay taps.
     */
    private class MapSurface extends View {
        private final int touchSlop;
        private float downX;
        private float downY;

        MapSurface(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (paused) {
                return;
            }
            canvas.drawColor(BACKGROUND);
            MapProjection projection = projection();
            for (Overlay overlay : new ArrayList<Overlay>(map.overlays())) {
                overlay.draw(canvas, projection);
            }
            if (!loadReported) {
                loadReported = true;
                if (listener != null) {
                    listener.onMapLoadFinish();
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (clickEnabled && Math.abs(event.getX() - downX) <= touchSlop
                        && Math.abs(event.getY() - downY) <= touchSlop) {
                    tap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
            }
        }

        private void tap(float x, float y) {
            MapProjection projection = projection();
            List<Overlay> overlays = new ArrayList<Overlay>(map.overlays());
            // The top-most overlay (added last) gets the tap first.
            for (int i = overlays.size() - 1; i >= 0; i--) {
                if (overlays.get(i).onTap(map, x, y, projection)) {
                    return;
                }
            }
        }
    }
}
