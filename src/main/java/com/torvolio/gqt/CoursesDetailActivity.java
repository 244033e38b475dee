/*
 * Shows one course's name, address and header image, and routes taps to the screens built around
 * that course. onCreate binds the views. loadCourse then looks the course up by id in the
 * CourseRepository cache. If the course is missing or lacks its detail, a new Course given only
 * the id goes to a CourseLoadTask behind a spinner. Otherwise the detail image is shown at once.
 * onClick opens the map, info, path, glimpse, intro, score and sign screens, mostly passing the
 * course under the COURSES key. It also starts a LikeTask for a logged-in user. onDestroy releases
 * the dialog, the load task and the shared ImageLoader.
 */
package com.torvolio.gqt;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.CollectionManager;
import com.torvolio.gqt.manager.CourseRepository;
import com.torvolio.gqt.model.CollectionItem;
import com.torvolio.gqt.model.Course;

import java.util.Timer;

public class CoursesDetailActivity extends BaseActivity implements View.OnClickListener {

	Timer timer;
	CourseRepository courseManager;
	LikeTask likeTask;
	CourseLoadTask loadTask;
	DisplayImageOptions displayOptions;
	TextView nameText;
	TextView likeCountText;
	TextView addressText;
	ImageView coursesImage;
	Course course;
	/**
	 * Holds the item for the most recent accepted like tap. It is built anew each time.
	 */
	CollectionItem favorite;
	private AccountManager userManager;
	ProgressDialog progressDialog = null;
	
	CollectionManager collectionManager;
	private RelativeLayout mapButton;
	private ImageButton callButton;

	private ImageView likeIcon;

	private ImageButton backButton;

	private ImageButton homeButton;

	private View likeBox;

	private View infoBox;

	private View pathBox;

	private View glimpseBox;

	private View introBox;
	
	ImageLoader imageLoader = ImageLoader.getInstance();
	SimpleImageLoadingListener imageListener;
	Handler handler;
	private boolean stateSaved;
	Dialog dialog;

	/**
	 * The handler and the image listener are created at construction. They therefore exist before
	 * onCreate, and before loadCourse passes imageListener to displayImage.
	 */
	public CoursesDetailActivity() {
		handler = new DetailHandler(this);
		imageListener = new DetailImageListener(this);
	}
	
	/**
	 * Finds the course by comparing each cached id string with the extra's id. For example, an
	 * extra of 42 matches a course whose id is "42". A null or empty cache skips the search.
	 */
	private void loadCourse() {
		Bundle bundle = getIntent().getExtras();
		// The id is boxed to Long; the courses hold it as text. A missing key yields 0.
		Long id = bundle.getLong("com.torvolio.gqt.COURSES_ID");
		if (courseManager.getCourses() != null && courseManager.getCourses().size() > 0) {
			for (Course item : courseManager.getCourses()) {
				if (item.getId().equals(id.toString())) {
					course = item;
					break;
				}
			}
		}
		// A cached course that has no detail is also replaced. The replacement is a fresh Course
		// given only the id, and that object is what goes to the load task.
		if (course == null || course.getDetail() == null) {
			course = new Course();
			course.setId(id.toString());
			if (loadTask == null) {
				// onCreate has already created progressDialog, so the existing dialog is reused
				// here.
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(this);
				}
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setIndeterminate(false);
				progressDialog.setCancelable(true);
		        progressDialog.setMessage("正在加载场馆数据请稍侯...");
		        progressDialog.show();
				loadTask = new CourseLoadTask(this);
				loadTask.execute(course);
			}
		}
		else {
			// Passes imageListener, built in the constructor, so it receives this load's
			// callbacks.
			imageLoader.displayImage(course.getDetail().getImageUrl(), coursesImage, displayOptions, imageListener);
		}
		nameText.setText(course.getName());
		addressText.setText(course.getAddress());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// This runs after super.onBackPressed, so the screen coming back plays fade_forward and
		// this one leaves with slide_back_out.
		overridePendingTransition(R.anim.fade_forward, R.anim.slide_back_out);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.cd_back:
			onBackPressed();
			break;
		case R.id.cd_home:
			intent = new Intent(this, MainActivity.class);
			// CLEAR_TOP brings an existing MainActivity in the task to the front and finishes
			// every activity stacked above it, this one included.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.cd_like_box:
			// While likeTask is set, further taps do nothing. A guest is sent to log in.
			if (userManager.getUser() == null) {
				startActivity(new Intent(this, LoginActivity.class));
				break;
			}
			if (likeTask == null) {
				// Each accepted tap builds a new item from the current user and the course on
				// screen. The task is then started with no arguments.
				favorite = new CollectionItem();
				favorite.setUserId(userManager.getUser().getUserId());
				favorite.setCourseName(course.getName());
				favorite.setCourseId(course.getId());
				favorite.setType(1);
				likeTask = new LikeTask(this);
				likeTask.execute((Void) null);
			}
			break;
		case R.id.cd_map:
			intent = new Intent(this, RoutePlanActivity.class);
			intent.putExtra("com.torvolio.gqt.COURSES", course);
			// The route screen reads the destination as "lat" and "lng".
			intent.putExtra("lat", course.getLat());
			intent.putExtra("lng", course.getLng());
			startActivity(intent);
			break;
		case R.id.cd_coursesinfo_box:
			// The info, intro and call read the detail, which is null until the course is loaded.
			if (course.getDetail() == null) {
				break;
			}
			intent = new Intent(this, CoursesInfoActivity.class);
			intent.putExtra("com.torvolio.gqt.COURSES", course);
			startActivity(intent);
			break;
		case R.id.cd_coursespath_box:
			// The path and glimpse screens need no detail check, because they fetch the photo list
			// by course id when the course has none.
			intent = new Intent(this, CoursesPathActivity.class);
			intent.putExtra("com.torvolio.gqt.COURSES", course);
			startActivity(intent);
			break;
		case R.id.cd_glimpse_box:
			intent = new Intent(this, CourseGlimpseActivity.class);
			intent.putExtra("com.torvolio.gqt.COURSES", course);
			startActivity(intent);
			break;
		case R.id.cd_coursesintro_box:
			if (course.getDetail() == null) {
				break;
			}
			intent = new Intent(this, CoursesIntroActivity.class);
			intent.putExtra("com.torvolio.gqt.COURSES", course);
			startActivity(intent);
			break;
		case R.id.cd_call:
			// ACTION_DIAL only opens the dialer with the number filled in. The call itself is left
			// to the user.
			if (course.getDetail() == null) {
				break;
			}
			intent = new Intent(Intent.ACTION_DIAL, 
		    		Uri.parse("tel:" + course.getDetail().getPhone()));
	    	startActivity(intent);
			break;
		case R.id.cd_score:
			intent = new Intent(this, ScoreSupplementActivity.class);
			// The score card reads the course under its own key, not the COURSES key used by the
			// other screens.
			intent.putExtra("com.torvolio.gqt.SCORE_COURSE_", course);
			// As with home, CLEAR_TOP finishes the activities above an existing
			// ScoreSupplementActivity instead of stacking a second one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.cd_sign:
			intent = new Intent(this, SignActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs a gqt_detail analytics event with Umeng on each creation of this screen.
		MobclickAgent.onEvent(this, "gqt_detail");
		setContentView(R.layout.activity_courses_detail);
		
		courseManager = CourseRepository.getInstance();
		userManager = AccountManager.getInstance(this);
		collectionManager = CollectionManager.getInstance(this);
		
		// Unlike the photo screens, the header image is decoded with an integer sample size rather
		// than stretched to an exact size. It still uses RGB_565 and a 300 ms fade.
		displayOptions = new DisplayImageOptions.Builder()
	    .resetViewBeforeLoading()
	    .cacheOnDisc()
	    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	    .bitmapConfig(Bitmap.Config.RGB_565)
	    .displayer(new FadeInBitmapDisplayer(300))
	    .build();
	
		backButton = (ImageButton) findViewById(R.id.cd_back);
		backButton.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.cd_courses_name);
		homeButton = (ImageButton) findViewById(R.id.cd_home);
		homeButton.setOnClickListener(this);
		coursesImage = (ImageView) findViewById(R.id.cd_coursesimg);
		likeBox = findViewById(R.id.cd_like_box);
		likeBox.setOnClickListener(this);
		likeIcon = (ImageView) findViewById(R.id.cd_like);
		likeCountText = (TextView) findViewById(R.id.cd_like_count);
		addressText = (TextView) findViewById(R.id.cd_courses_address);
		mapButton = (RelativeLayout) findViewById(R.id.cd_map);
		mapButton.setOnClickListener(this);
		infoBox = findViewById(R.id.cd_coursesinfo_box);
		infoBox.setOnClickListener(this);
		pathBox = findViewById(R.id.cd_coursespath_box);
		pathBox.setOnClickListener(this);
		glimpseBox = findViewById(R.id.cd_glimpse_box);
		glimpseBox.setOnClickListener(this);
		introBox = findViewById(R.id.cd_coursesintro_box);
		introBox.setOnClickListener(this);
		callButton = (ImageButton) findViewById(R.id.cd_call);
		callButton.setOnClickListener(this);
		// Created before loadCourse. The dialog therefore exists for the spinner there and for the
		// unconditional dismiss in onDestroy.
		progressDialog = new ProgressDialog(this);
		findViewById(R.id.cd_score).setOnClickListener(this);
		findViewById(R.id.cd_sign).setOnClickListener(this);
		
		// Must run after the views are bound, because it writes nameText and addressText and may
		// load an image into coursesImage.
		loadCourse();
		addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// After onSaveInstanceState the singleton loader is left running. Otherwise it is stopped.
		if (!stateSaved) {
			imageLoader.stop();
		}
		progressDialog.dismiss();
		if (loadTask != null) {
			// Cancels a fetch that is still in flight and allows it to be interrupted.
			loadTask.cancel(true);
		}
		super.onDestroy();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		stateSaved = true;
	}
}
