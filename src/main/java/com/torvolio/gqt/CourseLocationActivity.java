/*
 * Plots the merchants passed in the intent as markers on a Baidu map and opens a detail screen
 * when a marker is tapped. onCreate inflates one marker view, reads the merchants, title and
 * source tag from the extras, and calls initMap. initMap sets up the map and calls initOverlay.
 * initOverlay writes each merchant's label into the shared view, snapshots it as a marker icon,
 * and records marker to merchant in mMarkerMap. onMarkerClick looks the merchant up there and
 * picks the detail activity by the from tag.
 */
package com.torvolio.gqt;

import android.content.Intent;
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
import com.torvolio.gqt.model.Merchant;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查看球场位置
 *
 */
public class CourseLocationActivity extends BaseActivity implements View.OnClickListener, BaiduMap.OnMarkerClickListener {

	private BaiduMap mMap;
	private Marker mMarker;
	private ArrayList<Merchant> courses = new ArrayList<Merchant>();
	/**
	 * Maps each placed marker back to its merchant. It is cleared and rebuilt on every initOverlay
	 * call.
	 */
	private HashMap<Marker, Merchant> mMarkerMap = new HashMap<Marker, Merchant>();
	private View popupView;
	private String title;
	private BitmapDescriptor mMarkerBitmap;
	private BitmapDescriptor mMarkerCurrentBitmap;
	private String from;

	@InjectView(R.id.top_left_btn) ImageView mTopLeft;
	@InjectView(R.id.top_title_view) TextView mTopTitle;
	@InjectView(R.id.mapview) MapView mMapView;
	private View markView;
	private TextView tvCourseName;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapview);
		ButterKnife.inject(this);
		addActivity(this);
		// A single marker view shared by all markers. Its text is rewritten, and it is snapshot to
		// a bitmap once per merchant.
		markView = getLayoutInflater().inflate(R.layout.view_marker_item, null);
		tvCourseName = (TextView) markView.findViewById(R.id.course_name);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// Without extras, courses stays the initial empty list, and title and from stay null.
			courses = (ArrayList<Merchant>) b.getSerializable("COURSE");
			title = b.getString("title");

			from = b.getString("from");
		}

		initMap();

	}

	@Override
	protected void initViews() {
		mTopTitle.setText(title);
		mTopLeft.setOnClickListener(this);

	}

	private void initMap() {
		mMarkerBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_pop);
		mMarkerCurrentBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_pop);
		mMap = mMapView.getMap();
		mMapView.showZoomControls(true);
		// Assumes the zoom controls are the MapView's third child. The bottom padding lifts them
		// by 55 pixels.
		ZoomControls zc = (ZoomControls)mMapView.getChildAt(2);
		zc.setPadding(0, 0, 0, 55);
		// With no current merchant, every marker takes the plain-icon branch in initOverlay.
		initOverlay(courses,null);
		// The zoom is applied after the overlay recenters the map, so the map ends centred on the
		// markers at level 11.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(11.0f);
		mMap.setMapStatus(msu);
		mMap.setOnMarkerClickListener(this);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Merchant currentCourse = mMarkerMap.get(marker);
		Intent intent = null;
		// The string switch needs from to be non-null. Tags other than "1", "2" and "4" leave
		// intent null, so the tap opens nothing.
		switch (from) {
		case "1":
			intent = new Intent(this, DrivingRangeDetailActivity.class);
			break;
		case "2":
			intent = new Intent(this, IndoorBarDetailActivity.class);
			break;
		//球场界面
		case "4":
			intent = new Intent(this, CourseDetailActivity.class);
			break;
		default:
			break;
		}
		if (intent != null) {
			intent.putExtra("COURSE", currentCourse);
			startActivity(intent);
		}

		return false;
	}

	public void initOverlay( ArrayList<Merchant> merchants,Merchant current) {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		// Clears the lookup map and the map's overlays first, so a repeat call leaves no stale
		// markers or entries.
		mMarkerMap.clear();
		mMap.clear();

		for (Merchant merchant : courses) {
			LayoutInflater.from(this).inflate(R.layout.layout_popupview, null);
			OverlayOptions options = null;
			// Double.valueOf throws NumberFormatException on non-numeric text.
			LatLng ll = new LatLng(Double.valueOf(merchant.getLat()), Double.valueOf(merchant.getLng()));
			builder.include(ll);
			// The label goes into the shared markView just before fromView snapshots it, so each
			// icon shows its own merchant. For example, short name A at price 300 gives "A ￥300".
			tvCourseName.setText(new StringBuilder().append(merchant.getShortName()).append(" ￥").append(merchant.getPrice()).toString());
			// The current merchant, matched by id, also gets a marker title with its full name and
			// price.
			if (current != null && merchant.getId().equals(current.getId())) {
				mMarkerCurrentBitmap = BitmapDescriptorFactory.fromView(markView);
				options = new MarkerOptions().position(ll).icon(mMarkerCurrentBitmap).title(new StringBuilder().append(merchant.getName()).append(" ￥").append(merchant.getPrice()).toString());
			}else{
				mMarkerBitmap = BitmapDescriptorFactory.fromView(markView);
				options = new MarkerOptions().position(ll).icon(mMarkerBitmap);
			}
			mMarker = (Marker) mMap.addOverlay(options);
			mMarker.setPerspective(true);
			mMarkerMap.put(mMarker, merchant);
		}

		// Centres the map on the middle of the bounding box of all merchant points, leaving the
		// zoom unchanged.
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(builder.build().getCenter());
		mMap.setMapStatus(u);
	}

	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		// The MapView is paused before the superclass call, the reverse of the order in onResume.
		mMapView.onPause();
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
		// Recycles the descriptors last assigned in initOverlay, after the map itself has been
		// destroyed.
		if(mMarkerBitmap != null){
			mMarkerBitmap.recycle();
		}
		if(mMarkerCurrentBitmap != null){
			mMarkerCurrentBitmap.recycle();
		}

	}
}
