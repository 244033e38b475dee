/*
 * Main list of courses for the current city, with an ad image, a city picker and bottom buttons
 * for map, home and search. onCreate loads courses and an ad by the city's coordinates through
 * loadCourseData. If the session has no city yet, it loads one and runs an update check,
 * reattaching a check task kept across a configuration change. onActivityResult reloads the list
 * for a new city (code 0), a search keyword (code 1) or back to the local city (code 2). Each task
 * field guards against starting a second task of its kind while one is held.
 */
package com.torvolio.gqt;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.torvolio.gqt.model.Advertisement;
import com.torvolio.gqt.model.City;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.BookingStore;
import com.torvolio.gqt.manager.CourseRepository;

import java.util.List;

import net.hockeyapp.android.CheckUpdateTask;

@SuppressLint("InflateParams")
public class CourseActivity extends BaseActivity {
	/**
	 * 页面控件
	 */
	private TextView cityText;
	ListView courseList;
	ProgressBar loadingBar;
	private ImageView mapButton;
	private ImageView homeButton;
	private ImageView searchButton;
	ImageView advImage;


	/**
	 * 后台任务
	 */
	CourseLoadTask courseLoadTask;
	CourseAdTask adTask;
	CourseAdLoadTask adLoadTask;
	CourseFilterTask filterTask;

	/**
	 * 数据
	 */
	AccountManager session;
	CourseRepository cityCourseCache;
	List courseItems;
	private BookingStore bookingStore;

	/**
	 * 广告
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	Advertisement advertisement;
	SimpleImageLoadingListener imageListener = new CourseImageLoadingListener(this);
	
	private CheckUpdateTask updateTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "gqt_list");
		
		session = AccountManager.getInstance(this);
		cityCourseCache = CourseRepository.getInstance();
		bookingStore = BookingStore.getInstance(this);

		setContentView(R.layout.activity_course);
		cityText = (TextView) findViewById(R.id.course_chosecity);
		cityText.setText(session.getCurrentCity().getName());
		cityText.setOnClickListener(new CourseCityClickListener(this));
		loadingBar = (ProgressBar) findViewById(R.id.course_loading);

		// 广告组件
		advImage = (ImageView) findViewById(R.id.course_adv);

		// 场馆列表
		courseList = (ListView) findViewById(R.id.course_list);
		// Inflated with a null parent, so it has no layout params until it is added next to the
		// list below.
		View emptyView = LayoutInflater.from(this).inflate(R.layout.view_no_result, null);
		// Placed under the list, so that it shows on the screen.
		ViewGroup listParent = (ViewGroup) courseList.getParent();
		listParent.addView(emptyView, listParent.indexOfChild(courseList) + 1);
		courseList.setEmptyView(emptyView);
		courseList.setOnItemClickListener(new CourseItemClickListener(this));

		// 底部按钮
		mapButton = (ImageView) findViewById(R.id.main_map);
		mapButton.setOnClickListener(new CourseMapClickListener(this));
		homeButton = (ImageView) findViewById(R.id.main_home);
		homeButton.setOnClickListener(new CourseHomeClickListener(this));
		searchButton = (ImageView) findViewById(R.id.main_search);
		searchButton.setOnClickListener(new CourseSearchClickListener(this));

		// 广告图片设置
		displayOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		// 加载场馆列表
		loadCourseData();

		// 获取主城市
		if (!session.hasCity()) {
			session.loadCity();
			
			// Returns the object the previous instance kept across a configuration change, so a
			// running update check is reattached instead of restarted.
			updateTask = (CheckUpdateTask) getLastNonConfigurationInstance();
			
			if (updateTask != null) {
				updateTask.attach(this);
			} else {
				updateTask = new CheckUpdateTask(this, "http://updates.example/adhoc/", "YOUR_APP_ID");
				updateTask.execute(true);
			}
		}

		BaseActivity.addActivity(this);
	}

	@Override
	public void onBackPressed() {
		// Back does not close the screen directly; the exit dialog's listeners decide.
		new AlertDialog.Builder(this).setTitle(R.string.dialog_exit)
				.setPositiveButton(R.string.alert_dialog_ok, new ExitConfirmListener(this))
				.setNegativeButton(R.string.alert_dialog_dismiss, new ExitCancelListener(this))
				.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// Request code 0 is the city chosen in the city picker, kept in BookingStore. The arguments
		// are its id and an empty filter, and the label then shows the city name.
		case 0:
			// 更换主城市
			if (data != null) {
				bookingStore.setSelectedCity((City) data.getSerializableExtra("city"));
			}
			if (resultCode != RESULT_CANCELED
					&& bookingStore.getSelectedCity() != null) {
				// A filter already held blocks the new city load, and in that case the city label
				// is not updated either.
				if (filterTask == null) {
					cityText.setText(bookingStore.getSelectedCity().getName());
					filterTask = new CourseFilterTask(this);
					loadingBar.setVisibility(View.VISIBLE);
					filterTask.execute(bookingStore.getSelectedCity().getServerId()
							.toString(), "");
				}
			}
			break;
		case 1:
			// 更换筛选项目
			if (resultCode != RESULT_CANCELED) {
				// 加载订场列表
				if (filterTask == null) {
					filterTask = new CourseFilterTask(this);
					loadingBar.setVisibility(View.VISIBLE);
					// An empty city id plus the keyword stored in the course repository filters by
					// keyword.
					filterTask.execute("", cityCourseCache.getKeyword());
				}
			}
			break;
		case 2:
			// 切换回本地场馆
			if (resultCode != RESULT_CANCELED)
				loadCourseData();
			break;
		}
	}
	
	/**
	 * 加载场馆数据
	 */
	private void loadCourseData() {
		// With an empty current-city name, neither the course list nor the ad is requested.
		if (!TextUtils.isEmpty(session.getCurrentCity().getName())) {
			// 加载订场
			if (courseLoadTask == null) {
				courseLoadTask = new CourseLoadTask(this);
				loadingBar.setVisibility(View.VISIBLE);
				// Courses are requested by latitude and longitude only, with no city id.
				courseLoadTask.execute(session.getCurrentCity().getLatitude()
						.toString(), session.getCurrentCity().getLongitude()
						.toString());
			}

			// 获取广告
			if (adTask == null) {
				adTask = new CourseAdTask(this);
				adTask.execute("11");
			}
		}
	}
}
