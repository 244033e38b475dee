/*
 * Shows a course's photos either as a swipeable pager or as a grid, and flips the container
 * between the two views with a 3D rotation. onCreate reads the Course passed under the COURSES
 * extra. If the course has no photo URL array, it shows a spinner dialog and starts a
 * GlimpseLoadTask with the course id. It wires the pager and the grid to the array only when the
 * array is present and non-empty. onClick starts the flip and hands either -1 or the current
 * position to the RotateListener. onDestroy releases the dialog and the task, and stops the shared
 * ImageLoader unless instance state was saved.
 */
package com.torvolio.gqt;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.torvolio.gqt.anim.Rotate3dAnimation;
import com.torvolio.gqt.manager.CourseRepository;
import com.torvolio.gqt.model.Course;

public class CourseGlimpseActivity extends BaseActivity implements View.OnClickListener {

	CourseRepository courseManager;
	View galleryLayout;
	View gridLayout;
	ViewPager photoPager;
	GridView photoGrid;
	ViewGroup container;

	private ImageButton closeButton;
	private ImageButton gridButton;
	private ImageButton gridCloseButton;
	private ImageButton gridPhotoButton;
	
	Course course;
	String[] photoUrls;
	DisplayImageOptions displayOptions;
	GlimpseLoadTask loadTask;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private boolean stateSaved;
	ProgressDialog progressDialog = null;
	/**
	 * The index handed over when flipping back from the grid. It starts at 0, which is also the
	 * page the pager opens on.
	 */
	int position = 0;
	Handler handler;
	
	public CourseGlimpseActivity() {
		handler = new GlimpseHandler(this);
	}
	
	/**
	 * The rotation turns about the container's centre: a 720 by 1280 container turns about (360.0,
	 * 640.0). The animation lasts 500 ms and accelerates, and fillAfter keeps its last frame on
	 * screen. The given position goes to the RotateListener. The start value goes to
	 * Rotate3dAnimation next to the fixed 180.
	 */
	final void rotateContainer(int position, int start) {
		final float centerX = container.getWidth() / 2.0f;
		final float centerY = container.getHeight() / 2.0f;

		final Rotate3dAnimation rotation = new Rotate3dAnimation(180, start, centerX, centerY, true);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new RotateListener(this, position));

		container.startAnimation(rotation);
	}
	
	@Override
	public void onClick(View v) {
		// Both close buttons just go back. The grid button passes -1 with 270, while the grid's
		// photo button passes the current position with 90.
		switch (v.getId()) {
		case R.id.cg_close:
			onBackPressed();
			break;
		case R.id.cg_grid:
			rotateContainer(-1, 270);
			break;
		case R.id.cg_grid_close:
			onBackPressed();
			break;
		case R.id.cg_grid_photo:
			rotateContainer(position, 90);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courses_glimpse);
		
		courseManager = CourseRepository.getInstance();
		
		closeButton = (ImageButton) findViewById(R.id.cg_close);
		closeButton.setOnClickListener(this);
		gridButton = (ImageButton) findViewById(R.id.cg_grid);
		gridButton.setOnClickListener(this);
		photoPager = (ViewPager) findViewById(R.id.cg_pager);
		gridCloseButton = (ImageButton) findViewById(R.id.cg_grid_close);
		gridCloseButton.setOnClickListener(this);
		gridPhotoButton = (ImageButton) findViewById(R.id.cg_grid_photo);
		gridPhotoButton.setOnClickListener(this);
		galleryLayout = findViewById(R.id.cg_photo_gallery);
		gridLayout = findViewById(R.id.cg_photo_grid);
		photoGrid = (GridView) findViewById(R.id.cg_gridview);
		container = (ViewGroup) findViewById(R.id.cg_container);
		
		// EXACTLY_STRETCHED scales each image to the exact size of its target view. RGB_565 uses 2
		// bytes per pixel instead of the 4 used by ARGB_8888. Images are cached on disc and fade
		// in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
	    .resetViewBeforeLoading()
	    .cacheOnDisc()
	    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
	    .bitmapConfig(Bitmap.Config.RGB_565)
	    .displayer(new FadeInBitmapDisplayer(300))
		.build();
		
		Bundle bundle = getIntent().getExtras();
		course = (Course) bundle.get("com.torvolio.gqt.COURSES");
		photoUrls = course.getPhotoUrls();
		// A null array means the photos have not been fetched yet. An empty array leaves both the
		// pager and the grid without adapters.
		if (photoUrls == null) {
			if (loadTask == null) {
				// An existing dialog is reused. Because the dialog is cancelable, the user can
				// dismiss the spinner, and the task keeps running.
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(this);
				}
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setIndeterminate(false);
				progressDialog.setCancelable(true);
		        progressDialog.setMessage("正在加载场馆数据请稍侯...");
		        progressDialog.show();
				loadTask = new GlimpseLoadTask(this);
				loadTask.execute(course.getId());
			}
		}
		else if (photoUrls.length > 0) {
			photoPager.setAdapter(new PhotoPagerAdapter(this, photoUrls, imageLoader, displayOptions));
			photoPager.setOnPageChangeListener(new PageChangeListener(this));
			photoPager.setCurrentItem(position);
			photoGrid.setAdapter(new PhotoAdapter(this));
			photoGrid.setOnItemClickListener(new GridItemClickListener(this));
			// Pauses image loading while the grid scrolls and while it flings.
			photoGrid.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		}
		addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Once onSaveInstanceState has run, destruction leaves the singleton loader running.
		// Otherwise it stops the loader.
		if (!stateSaved) {
			imageLoader.stop();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (loadTask != null) {
			// Cancels any fetch still in flight and allows it to be interrupted.
			loadTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Set after the superclass has saved its state. onDestroy reads this flag.
		stateSaved = true;
	}

}
