/*
 * Shows a course's path photos either as a swipeable pager or as a grid, and flips the container
 * between the two views with a 3D rotation. onCreate reads the Course passed under the COURSES
 * extra. If the course has no photo URL array, it shows a spinner and starts a PathLoadTask with
 * the course id. It wires the pager and the grid only for a non-empty array. The page listener
 * also receives that array. onClick starts the flip and hands either -1 or the current position to
 * the PathRotateListener. onDestroy releases the dialog and the task, and stops the shared loader
 * unless state was saved.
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

public class CoursesPathActivity extends BaseActivity implements View.OnClickListener {

	CourseRepository courseManager;
	PathLoadTask loadTask;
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
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private boolean stateSaved;
	ProgressDialog progressDialog = null;
	/**
	 * The index handed over when flipping back from the grid. It starts at 0, which is also the
	 * pager's first page.
	 */
	int position = 0;
	Handler handler;
	
	public CoursesPathActivity() {
		handler = new PathHandler(this);
	}
	
	/**
	 * The rotation pivots on the container's centre: a 1080 by 1920 container turns about (540.0,
	 * 960.0). The animation lasts 500 ms and accelerates, and fillAfter holds its last frame. The
	 * position goes to PathRotateListener, and start goes to Rotate3dAnimation beside the fixed
	 * 180.
	 */
	final void rotateContainer(int position, int start) {
		final float centerX = container.getWidth() / 2.0f;
		final float centerY = container.getHeight() / 2.0f;

		final Rotate3dAnimation rotation = new Rotate3dAnimation(180, start, centerX, centerY, true);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new PathRotateListener(this, position));

		container.startAnimation(rotation);
	}
	
	@Override
	public void onClick(View v) {
		// Both close buttons go back. The grid button passes -1 with 270, while the grid's photo
		// button passes the current position with 90.
		switch (v.getId()) {
		case R.id.cp_close:
			onBackPressed();
			break;
		case R.id.cp_grid:
			rotateContainer(-1, 270);
			break;
		case R.id.cp_grid_close:
			onBackPressed();
			break;
		case R.id.cp_grid_photo:
			rotateContainer(position, 90);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courses_path);
		
		courseManager = CourseRepository.getInstance();
		
		closeButton = (ImageButton) findViewById(R.id.cp_close);
		closeButton.setOnClickListener(this);
		gridButton = (ImageButton) findViewById(R.id.cp_grid);
		gridButton.setOnClickListener(this);
		photoPager = (ViewPager) findViewById(R.id.cp_pager);
		gridCloseButton = (ImageButton) findViewById(R.id.cp_grid_close);
		gridCloseButton.setOnClickListener(this);
		gridPhotoButton = (ImageButton) findViewById(R.id.cp_grid_photo);
		gridPhotoButton.setOnClickListener(this);
		galleryLayout = findViewById(R.id.cp_photo_gallery);
		gridLayout = findViewById(R.id.cp_photo_grid);
		photoGrid = (GridView) findViewById(R.id.cp_gridview);
		container = (ViewGroup) findViewById(R.id.cp_container);
		
		// Each image is stretched to the exact size of its view, decoded at 2 bytes per pixel in
		// RGB_565, cached on disc and faded in over 300 ms.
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
		// A null array triggers a fetch by course id. An empty array leaves the pager and the grid
		// without adapters.
		if (photoUrls == null) {
			if (loadTask == null) {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(this);
				}
				// The dialog is cancelable, so the user can dismiss the spinner while the task
				// continues.
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setIndeterminate(false);
				progressDialog.setCancelable(true);
		        progressDialog.setMessage("正在加载场馆数据请稍侯...");
		        progressDialog.show();
				loadTask = new PathLoadTask(this);
				loadTask.execute(course.getId());
			}
		}
		else if (photoUrls.length > 0) {
			photoPager.setAdapter(new PhotoPagerAdapter(this, photoUrls, imageLoader, displayOptions));
			photoPager.setOnPageChangeListener(new PathPageListener(this, photoUrls));
			photoPager.setCurrentItem(position);
			photoGrid.setAdapter(new PathAdapter(this));
			photoGrid.setOnItemClickListener(new PathItemClickListener(this));
			// Pauses image loading while the grid scrolls and while it flings.
			photoGrid.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		}
		addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// The shared loader is stopped only if onSaveInstanceState has not run.
		if (!stateSaved) {
			imageLoader.stop();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (loadTask != null) {
			// Cancels a fetch still in flight and allows it to be interrupted.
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
