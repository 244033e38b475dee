/*
 * Shows every course from CourseRepository as a marker on a map and centers the map. onCreate
 * makes sure the application's map manager exists, builds a 100 by 100 marker icon, and installs
 * an empty course overlay. It then calls showCoursesOnMap to fill the overlay. The center is the
 * course whose id came in the intent, otherwise the first course. With an empty list, the center
 * is the last stored user location or a fixed default point. Pause, resume and destroy are
 * forwarded to the MapView.
 */
package com.torvolio.gqt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.torvolio.gqt.model.Course;
import com.torvolio.gqt.model.UserLocation;
import com.torvolio.gqt.manager.BookingStore;
import com.torvolio.gqt.manager.CourseRepository;

import java.util.List;

public class MapActivity extends BaseActivity {

	MapView mapView = null;
	public MKMapViewListener mapListener = null;
	LocationData locationData = null;
	MyLocationOverlay locationOverlay = null;
	CourseItemizedOverlay courseOverlay = null;
	private BookingStore bookingStore;
	private CourseRepository courseManager;
	private Drawable markerIcon;

	/**
	 * Coordinates are decimal strings converted to integer microdegrees, so 39.915 times 1E6 gives
	 * 39915000. A string that is not a number throws NumberFormatException. A null course list
	 * adds no markers and leaves the map uncentered and unrefreshed.
	 */
	private void showCoursesOnMap(MapController controller) {
		List<Course> coursesInArea = courseManager.getCourses();
		GeoPoint point = null;
		if (coursesInArea != null) {

			for (Course course : coursesInArea) {
				OverlayItem item = new OverlayItem(new GeoPoint(
						(int) (Double.parseDouble(course.getLat()) * 1E6), (int) (Double.parseDouble(course.getLng()) * 1E6)),
						course.getName(), course.getId()
								.toString());
				item.setMarker(markerIcon);
				courseOverlay.addItem(item);

			}
			if (coursesInArea.size() > 0) {
				Bundle bundle = getIntent().getExtras();
				if (bundle != null) {
					// getLong returns 0 when the key is absent, so 0 means no course was requested
					// and the first course is used.
					Long courseId = bundle.getLong("com.torvolio.gqt.COURSES_ID");
					if (courseId != (long) 0) {
						for (Course course : coursesInArea) {
							// The id is matched against its decimal string.
							if (course.getId().equals(courseId.toString())) {
								point = new GeoPoint((int) (Double.parseDouble(course.getLat()) * 1E6),
										(int) (Double.parseDouble(course.getLng()) * 1E6));
								break;
							}
						}
					} else {
						point = new GeoPoint(
								(int) (Double.parseDouble(coursesInArea.get(0).getLat()) * 1E6),
								(int) (Double.parseDouble(coursesInArea.get(0).getLng()) * 1E6));
					}
				} else {
					point = new GeoPoint(
							(int) (Double.parseDouble(coursesInArea.get(0).getLat()) * 1E6),
							(int) (Double.parseDouble(coursesInArea.get(0).getLng()) * 1E6));
				}
				// A requested course that is not in the list falls back to the first course.
				if (point == null) {
					point = new GeoPoint(
							(int) (Double.parseDouble(coursesInArea.get(0).getLat()) * 1E6),
							(int) (Double.parseDouble(coursesInArea.get(0).getLng()) * 1E6));
				}
			} else {
				// With no courses, the center falls back to the last location kept in
				// BookingStore, converted the same way.
				UserLocation userLoc = bookingStore.getLastLocation();
				if (userLoc != null) {
					point = new GeoPoint(
							(int) (userLoc.getLatitude() * 1E6),
							(int) (userLoc
									.getLongitude() * 1E6));
				} else {
					point = new GeoPoint(39915000, 116404000);
				}
			}

			// Runs for every non-null list, whether or not it is empty.
			controller.setCenter(point);
			mapView.refresh();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bookingStore = BookingStore.getInstance(this);
		this.courseManager = CourseRepository.getInstance();
		// 初始化BMapManager
		GqtApplication app = (GqtApplication) this.getApplication();
		// This happens before setContentView so that a map manager exists when the layout's
		// MapView is created. The field is null here after GqtApplication.onTerminate.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(this);
			app.mapManager.init("YOUR_BAIDU_MAP_KEY",
					new MapGeneralListener());
		}
		setContentView(R.layout.activity_map);
		mapView = (MapView) findViewById(R.id.bmapsView);
		mapView.setBuiltInZoomControls(true);
		MapController mMapController = mapView.getController();
		mMapController.setZoom(10);
		mMapController.enableClick(true);

		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.map_icon);
		// The icon is scaled to 100 by 100 pixels whatever its size, so a 50 by 80 image gets
		// factors of 2.0 and 1.25.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 图片缩放比例
		double scaleWidth = 100F / width;
		double scaleHeight = 100F / height;
		Matrix matrix = new Matrix();
		matrix.postScale((float) scaleWidth, (float) scaleHeight);
		// 缩放后的图片
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		markerIcon = new BitmapDrawable(bitmap);
		this.mapListener = new MapViewListener(this);
		mapView.regMapViewListener(app.mapManager, mapListener);
		// The course overlay is placed on the map before showCoursesOnMap adds items to it and
		// refreshes the view.
		mapView.getOverlays().clear();
		this.courseOverlay = new CourseItemizedOverlay(this, markerIcon, this,
				mapView);
		mapView.getOverlays().add(this.courseOverlay);
		showCoursesOnMap(mMapController);
		addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// The MapView is destroyed before the superclass call.
		if (mapView != null)
			mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
}
