/*
 * Shows a list of indoor bars, passed as a serializable list under "COURSE", as markers on a Baidu
 * map, and highlights the marker the user taps. onCreate binds the views, reads the list and
 * builds the map. initOverlay clears the map, redraws every marker, records in mMarkerMap which
 * bar each marker stands for, and centers the map on the bounds of all points. onMarkerClick looks
 * up the tapped bar there and redraws with it as current, while the lifecycle overrides forward
 * resume, pause and destroy to the map view.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.model.IndoorBar;

import java.util.ArrayList;
import java.util.HashMap;

public class IndoorBarLocationActivity extends BaseActivity implements View.OnClickListener, BaiduMap.OnMarkerClickListener {
	@InjectView(R.id.mapview)
	MapView mMapView;
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.top_left_btn)
	ImageView mTopLeft;
	private BaiduMap mMap;
	private ArrayList<IndoorBar> bars = new ArrayList<IndoorBar>();
	/**
	 * Rebuilt on every redraw, because mMap.clear() removes the old markers and their keys would
	 * no longer match any tapped marker.
	 */
	private HashMap<Marker, IndoorBar> mMarkerMap = new HashMap<Marker, IndoorBar>();
	private Marker mMarker;
	private BitmapDescriptor mMarkerBitmap;
	private BitmapDescriptor mMarkerCurrentBitmap;
	private View popupView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapview);
		ButterKnife.inject(this);
		addActivity(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			bars = (ArrayList<IndoorBar>) extras.getSerializable("COURSE");
		}
		initMap();
	}

	@Override
	protected void initViews() {
		mTopTitle.setText("长沙");
		mTopLeft.setOnClickListener(this);
	}

	private void initMap() {
		mMarkerBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_pop);
		mMarkerCurrentBitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_icon);
		mMap = mMapView.getMap();
		mMapView.showZoomControls(true);
		// Assumes the map view's third child is its zoom control, and the cast fails if the layout
		// differs. The bottom padding lifts the controls by 55 pixels.
		ZoomControls zoomControls = (ZoomControls) mMapView.getChildAt(2);
		zoomControls.setPadding(0, 0, 0, 55);
		initOverlay(bars, null);
		// Zoom level 13 is set once here; later redraws only move the center, so a marker tap
		// keeps the current zoom.
		MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(13.0f);
		mMap.setMapStatus(zoom);
		mMap.setOnMarkerClickListener(this);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// A marker not found in the map yields null, and the redraw then shows every marker with
		// the normal icon.
		IndoorBar currentBar = mMarkerMap.get(marker);
		initOverlay(bars, currentBar);
		return false;
	}

	public void initOverlay(ArrayList<IndoorBar> list, IndoorBar current) {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		mMarkerMap.clear();
		mMap.clear();
		OverlayOptions option;
		for (IndoorBar bar : bars) {
			LayoutInflater.from(this).inflate(R.layout.layout_popupview, null);
			// Latitude and longitude strings are parsed as doubles. A non-numeric value throws
			// NumberFormatException.
			LatLng point = new LatLng(Double.valueOf(bar.getLat()), Double.valueOf(bar.getLng()));
			builder.include(point);
			// The current bar is matched by server id rather than by identity, so the entry with
			// the tapped bar's id gets the current icon.
			if (current != null && bar.getServerId().equals(current.getServerId())) {
				option = new MarkerOptions().position(point).icon(mMarkerCurrentBitmap);
			} else {
				option = new MarkerOptions().position(point).icon(mMarkerBitmap);
			}
			mMarker = (Marker) mMap.addOverlay(option);
			mMarker.setTitle(bar.getName() + " \uffe5" + bar.getPrice());
			mMarker.setPerspective(true);
			mMarkerMap.put(mMarker, bar);
		}
		// The map is centered on the middle of the box around all markers; for example, bars at
		// latitudes 28.1 and 28.3 center at 28.2.
		LatLngBounds bounds = builder.build();
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(bounds.getCenter());
		mMap.setMapStatus(update);
	}

	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Marker icons are recycled only after the map view is destroyed.
		mMapView.onDestroy();
		super.onDestroy();
		if (mMarkerBitmap != null) {
			mMarkerBitmap.recycle();
		}
		if (mMarkerCurrentBitmap != null) {
			mMarkerCurrentBitmap.recycle();
		}
	}
}
