/*
 * Shows a list of courses near the user's location with a rotating picture banner above it, and
 * lets the user sort, search, pick another city or open a course. Loading starts from initViews:
 * changeStatus on the nearest tab either resolves the city id from the app's latitude and
 * longitude through getCityInfo, or goes straight to loadCourses. Later tab taps, pull refreshes,
 * searches and city picks all refill the one shared courses list that the adapter displays.
 * cityId, sortway and mCurrentPage are shared by these paths: once cityId is set the city lookup
 * is skipped, sortway is sent with each load, and mCurrentPage decides whether results replace or
 * extend the list. The banner is filled by initViewPager and advanced by playTask on mHandler from
 * onResume until onStop.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.adapter.CourseHomeAdapter;
import com.torvolio.gqt.adapter.MyPagerAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.callback.CityInfoCallBack;
import com.torvolio.gqt.callback.CoursesCallBack;
import com.torvolio.gqt.callback.ViewPagerPicCallBack;
import com.torvolio.gqt.model.City;
import com.torvolio.gqt.model.CityInfo;
import com.torvolio.gqt.model.Course;
import com.torvolio.gqt.model.ViewPagerPic;
import com.torvolio.gqt.modeltype.CityInfoType;
import com.torvolio.gqt.modeltype.CoursesType;
import com.torvolio.gqt.modeltype.ViewPagerPicType;
import com.torvolio.gqt.services.CourseService;
import com.torvolio.gqt.services.ViewPagerImgService;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity is its own row and click listener, so onItemClick and onClick receive every event
 * wired in initViews and initListView.
 */
public class CourseLocationListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * These fields are filled by ButterKnife.inject in onCreate and are null before that call.
	 */
	@InjectView(R.id.course_nearest)
	ImageView imgCourseNearest;
	@InjectView(R.id.text_price)
	TextView tvPrice;
	@InjectView(R.id.text_nearest)
	TextView tvNearest;
	@InjectView(R.id.course_price)
	ImageView imgCoursePrice;
	@InjectView(R.id.btn_search)
	ImageView btnSearch;
	@InjectView(R.id.view_location)
	View viewLocation;
	@InjectView(R.id.view_evaluation)
	View viewEvaluation;
	@InjectView(R.id.text_evaluation)
	TextView tvEvaluation;
	@InjectView(R.id.top_right_btn)
	ImageView mRightBtn;
	@InjectView(R.id.user_location)
	TextView tvUserLocation;
	@InjectView(R.id.view_price)
	View viewPrice;
	@InjectView(R.id.listview)
	PullToRefreshListView mPullToRefreshListView;
	@InjectView(R.id.viewpager)
	ViewPager mViewPager;
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.course_evaluation)
	ImageView imgEvaluation;
	@InjectView(R.id.viewpager_indicator)
	CirclePageIndicator mPagerIndicator;
	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	@InjectView(R.id.btn_clear)
	ImageView btnClear;
	@InjectView(R.id.search_name)
	EditText edtName;

	/**
	 * Request code for the city picker; onActivityResult matches it to read the chosen city.
	 */
	public static final int CITY = 10;
	/**
	 * Picture type passed to getPics for the banner, through the type field.
	 */
	private static final int BANNER_TYPE = 5;
	/**
	 * Rotation interval in milliseconds.
	 */
	private static final int PLAY_INTERVAL = 3000;

	/**
	 * Course API obtained in onCreate; every course load and search goes through it.
	 */
	private CourseService mCourseService;
	/**
	 * The single list shown by adapter; page-1 loads and searches clear it before adding, and
	 * later pages append to it.
	 */
	private ArrayList<Course> courses = new ArrayList<Course>();
	private CourseHomeAdapter adapter;
	/**
	 * Starts at 1. Each tab change and pull refresh resets it to 1; failed or empty loads step it
	 * back by one but never below 1, e.g. 3 becomes 2 while 1 stays 1.
	 */
	private int mCurrentPage = 1;
	private String cityName = "";
	/**
	 * Null until getCityInfo or the city picker supplies a server id; the TextUtils.isEmpty checks
	 * treat null and empty alike and send those cases to the city lookup.
	 */
	private String cityId = null;
	/**
	 * Sort code sent with each load: "1" nearest, "2" price, "3" evaluation, as changeStatus sets
	 * them; the default matches the nearest tab selected in initViews.
	 */
	private String sortway = "1";
	private MyApplication appContext;

	/**
	 * Asks the service for the city at the app's current latitude and longitude. A failed result,
	 * or a city id of "0", ends the refresh indicator with a toast. Any other id starts
	 * loadCourses and is kept in cityId, so later refreshes skip this lookup. When the answer
	 * carries no city info or no id, nothing further is done.
	 */
	private void getCityInfo() {
		mCourseService.loadCurrentCityInfo(appContext.getLatitude(),
				appContext.getLongitude(),
				new CityInfoCallBack<CityInfoType>(this) {

					@Override
					public void success(CityInfoType data, Response response) {
						if (!data.isResult()) {
							mPullToRefreshListView.onRefreshComplete();
							Toast.makeText(CourseLocationListActivity.this,
									data.getMessage(), Toast.LENGTH_SHORT)
									.show();
						} else {
							CityInfo info = data.getCityInfo();
							if (info != null && info.getCityId() != null) {
								if (info.getCityId().equals("0")) {
									// 当前城市无球场
									mPullToRefreshListView.onRefreshComplete();
									Toast.makeText(
											CourseLocationListActivity.this,
											"当前城市无球场！", Toast.LENGTH_SHORT)
											.show();
								} else {
									loadCourses(info.getCityId());
									cityId = info.getCityId();
								}

							}
						}

					}

					@Override
					public void failure(RetrofitError error) {
						mPullToRefreshListView.onRefreshComplete();
						String errorMessage = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						Toast.makeText(CourseLocationListActivity.this,
								errorMessage, Toast.LENGTH_SHORT).show();
					}

				});

	}

	/**
	 * Loads courses for cityId with the current sortway. It shows a progress dialog that both
	 * callbacks hide, and ends the pull-refresh indicator either way.
	 */
	private void loadCourses(String cityId) {
		DialogUtils
				.showProgressDialog(CourseLocationListActivity.this, "数据加载中...");
		mCourseService.loadCourses(appContext.getLatitude(),
				appContext.getLongitude(), cityId, sortway,
				new CoursesCallBack<CoursesType>(this) {
					@Override
					public void success(CoursesType data, Response response) {
						DialogUtils.hideProgressDialog();
						mPullToRefreshListView.onRefreshComplete();
						if (!data.isResult()) {
							if (mCurrentPage > 1) {
								mCurrentPage -= 1;
							}
							Toast.makeText(CourseLocationListActivity.this,
									data.getMessage(), Toast.LENGTH_SHORT)
									.show();
						} else {
							// Only a non-empty batch changes the list: on page 1 it replaces the
							// old courses, on later pages it is appended; an empty batch rolls
							// mCurrentPage back instead.
							if (data.getCourses() != null
									&& data.getCourses().size() > 0) {
								if (mCurrentPage == 1) {
									courses.clear();
								}
								courses.addAll(data.getCourses());
							} else {
								if (mCurrentPage > 1) {
									mCurrentPage -= 1;
								}
							}
							adapter.setData(courses);
							adapter.notifyDataSetChanged();
						}
						// Checked after any success, including a failed result, so an empty list
						// gets the no-courses message even right after a server message.
						if (courses == null || courses.size() < 1) {
							Toast.makeText(CourseLocationListActivity.this,
									"很抱歉，该城市暂时没有可预订的球场，我们会更加努力的补充您的需求。",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						// A failed request leaves the list as it was and only rolls back the page.
						mPullToRefreshListView.onRefreshComplete();
						DialogUtils.hideProgressDialog();
						if (mCurrentPage > 1) {
							mCurrentPage -= 1;
						}
						String errorMessage = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						Toast.makeText(CourseLocationListActivity.this,
								errorMessage, Toast.LENGTH_SHORT).show();
					}
				});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_course_list);
		ButterKnife.inject(this);
		addActivity(this);
		// Published as the static instance that getInstance returns and that initViewPager hands
		// to MyPagerAdapter; it holds the activity created most recently.
		sInstance = this;
		mCourseService = ApiServices.getsCourseService();
		appContext = MyApplication.getInstance();
		viewPagerImgService = ApiServices.getsViewPagerImgService();
		// 友盟统计球场事件
		MobclickAgent.onEvent(this, "course");
	}

	/**
	 * Null until the first onCreate; each later onCreate overwrites it.
	 */
	private static CourseLocationListActivity sInstance;

	public static CourseLocationListActivity getInstance() {
		return sInstance;
	}

	@Override
	protected void initViews() {
		super.initViews();
		mTopTitle.setText("球场");
		// The inner ListView is taken from the pull-to-refresh wrapper; it must be set before
		// initListView registers the row listener and before initData attaches the adapter.
		listView = mPullToRefreshListView.getRefreshableView();
		initListView();
		initViewPager();
		viewLocation.setOnClickListener(this);
		viewPrice.setOnClickListener(this);
		viewEvaluation.setOnClickListener(this);
		// Selecting the nearest tab here sets sortway to "1" and triggers the first course load.
		changeStatus(R.id.view_location);

		mLeftBtn.setOnClickListener(this);
		tvUserLocation.setOnClickListener(this);
		mRightBtn.setOnClickListener(this);
		mRightBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.icon_location));

		// While no city has been located, the label is left as it is and a toast asks the user to
		// wait.
		if (TextUtils.isEmpty(MyApplication.getsCity())) {
			Toast.makeText(this, "城市定位中，请稍候", Toast.LENGTH_SHORT).show();
		} else {
			cityName = TextUtils.isEmpty(MyApplication.getsCity()) ? ""
					: MyApplication.getsCity();
			// Every 市 character is removed for display, so a name ending in 市 shows without that
			// suffix; only the label changes, not the lookup, which works from coordinates.
			if (cityName.contains("市")) {
				cityName = cityName.replace("市", "");
			}
			tvUserLocation.setText(cityName);
		}

		btnSearch.setOnClickListener(this);
		btnClear.setOnClickListener(this);
	}

	/**
	 * Set in initViews; initData attaches the adapter to it.
	 */
	ListView listView;

	@Override
	protected void initData() {
		super.initData();
		// The adapter wraps the same courses list, and later loads refresh it through setData and
		// notifyDataSetChanged.
		adapter = new CourseHomeAdapter(CourseLocationListActivity.this, courses);
		listView.setAdapter(adapter);
	}

	private void initListView() {
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					// Both pull directions do the same thing: restart at page 1 and reload, going
					// through the city lookup if no id is known yet.
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mCurrentPage = 1;
						if (TextUtils.isEmpty(cityId)) {
							getCityInfo();
						} else {
							loadCourses(cityId);
						}

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mCurrentPage = 1;
						if (TextUtils.isEmpty(cityId)) {
							getCityInfo();
						} else {
							loadCourses(cityId);
						}
					}
				});
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent goIntent = new Intent(CourseLocationListActivity.this,
				CourseDetailActivity.class);
		// The list counts the refresh header as row 0, so the course index is position minus one:
		// tapping the first course gives position 1 and courses.get(0).
		goIntent.putExtra("COURSE", courses.get(position - 1));
		startActivity(goIntent);
	}

	@Override
	public void onClick(View v) {
		Intent goIntent;

		switch (v.getId()) {
		// Opens the city picker; its result comes back to onActivityResult under CITY.
		case R.id.user_location:
			goIntent = new Intent(this, CityActivity.class);
			startActivityForResult(goIntent, CITY);
			break;
		case R.id.btn_search:
			// An empty name stops with a toast, so loadSearchResult always has text to send.
			if (TextUtils.isEmpty(edtName.getText())) {
				Toast.makeText(CourseLocationListActivity.this, "请输入球场名称！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			loadSearchResult();
			break;
		case R.id.btn_clear:
			edtName.setText("");
			break;
		case R.id.top_left_btn:
			onBackPressed();
			finish();
			break;
		case R.id.top_right_btn:
			if (courses != null) {
				goIntent = new Intent(CourseLocationListActivity.this,
						CourseLocationActivity.class);
				// Passes the whole current list, the shown city label and the marker "4" to
				// CourseLocationActivity.
				goIntent.putExtra("COURSE", courses);
				goIntent.putExtra("title", tvUserLocation.getText());
				goIntent.putExtra("from", "4");
				startActivity(goIntent);
			} else {
				Toast.makeText(CourseLocationListActivity.this, "无球场数据！",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.view_evaluation:
			// Each tab restarts at page 1 before changeStatus reloads, so the result replaces the
			// list instead of being appended.
			mCurrentPage = 1;
			changeStatus(R.id.view_evaluation);
			break;
		case R.id.view_price:
			mCurrentPage = 1;
			changeStatus(R.id.view_price);
			break;
		case R.id.view_location:
			mCurrentPage = 1;
			changeStatus(R.id.view_location);
			break;
		default:
			break;
		}

	}

	/**
	 * Searches by the typed name around the app's coordinates, without using cityId or sortway. A
	 * non-empty result replaces the list whatever the page; an empty one keeps the old list and
	 * shows a toast. It does not touch the pull-refresh indicator.
	 */
	private void loadSearchResult() {
		mCurrentPage = 1;
		DialogUtils
				.showProgressDialog(CourseLocationListActivity.this, "数据加载中...");
		mCourseService.searchCourse(edtName.getText().toString(),
				MyApplication.getInstance().getLatitude(), MyApplication
						.getInstance().getLongitude(),
				new CoursesCallBack<CoursesType>(this) {

					@Override
					public void success(CoursesType data, Response response) {
						DialogUtils.hideProgressDialog();
						if (!data.isResult()) {
							Toast.makeText(CourseLocationListActivity.this,
									data.getMessage(), Toast.LENGTH_SHORT)
									.show();
						} else {
							if (data.getCourses() != null
									&& data.getCourses().size() > 0) {
								courses.clear();

								courses.addAll(data.getCourses());
								adapter.setData(courses);
								adapter.notifyDataSetChanged();
							} else {
								Toast.makeText(CourseLocationListActivity.this,
										"搜索无此球场!", Toast.LENGTH_SHORT).show();
							}
						}
					}

					@Override
					public void failure(RetrofitError error) {
						DialogUtils.hideProgressDialog();
						String errorMessage = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						Toast.makeText(CourseLocationListActivity.this,
								errorMessage, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 改变球场顺序
	 * 
	 * @param id
	 */
	private void changeStatus(int id) {
		// Highlights the chosen tab's icon and text in green and grays the other two. It disables
		// the chosen tab's view, so tapping that tab again does nothing until another tab is
		// picked, then sets sortway and reloads. Price and evaluation reload through
		// loadCoursesBySort; the nearest tab goes through cityId.
		switch (id) {
		case R.id.view_evaluation:
			imgCourseNearest.setSelected(false);
			tvNearest.setTextColor(getResources().getColor(R.color.color_text_gray));
			imgCoursePrice.setSelected(false);
			tvPrice.setTextColor(getResources().getColor(R.color.color_text_gray));
			imgEvaluation.setSelected(true);
			tvEvaluation.setTextColor(getResources().getColor(R.color.color_green));

			viewLocation.setEnabled(true);
			viewPrice.setEnabled(true);
			viewEvaluation.setEnabled(false);

			sortway = "3";
			loadCoursesBySort(sortway);
			break;
		case R.id.view_price:
			imgCourseNearest.setSelected(false);
			tvNearest.setTextColor(getResources().getColor(R.color.color_text_gray));
			imgCoursePrice.setSelected(true);
			tvPrice.setTextColor(getResources().getColor(R.color.color_green));
			imgEvaluation.setSelected(false);
			tvEvaluation.setTextColor(getResources().getColor(R.color.color_text_gray));

			viewLocation.setEnabled(true);
			viewPrice.setEnabled(false);
			viewEvaluation.setEnabled(true);

			sortway = "2";
			loadCoursesBySort(sortway);
			break;
		case R.id.view_location:
			imgCourseNearest.setSelected(true);
			tvNearest.setTextColor(getResources().getColor(R.color.color_green));
			imgCoursePrice.setSelected(false);
			tvPrice.setTextColor(getResources().getColor(R.color.color_text_gray));
			imgEvaluation.setSelected(false);
			tvEvaluation.setTextColor(getResources().getColor(R.color.color_text_gray));

			viewLocation.setEnabled(false);
			viewPrice.setEnabled(true);
			viewEvaluation.setEnabled(true);

			sortway = "1";
			// Only the nearest sort goes through the city lookup when no city id is known yet. The
			// other sorts use loadCoursesBySort.
			if (TextUtils.isEmpty(cityId)) {
				getCityInfo();
			} else {
				loadCourses(cityId);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Requests courses in the given sort for cityId and fills the list with the same page rules as
	 * loadCourses, but without a progress dialog and with a success toast. An empty cityId only
	 * adds a toast; the request is sent either way.
	 */
	private void loadCoursesBySort(String sortWay) {
		if (TextUtils.isEmpty(cityId)) {
			Toast.makeText(CourseLocationListActivity.this, "当前城市无球场！",
					Toast.LENGTH_SHORT).show();
		}
		mCourseService.loadCourseBySort(sortWay,
				appContext.getLatitude(), appContext.getLongitude(), cityId,
				new CoursesCallBack<CoursesType>(this) {

					@Override
					public void success(CoursesType data, Response response) {
						mPullToRefreshListView.onRefreshComplete();
						if (!data.isResult()) {
							if (mCurrentPage > 1) {
								mCurrentPage -= 1;
							}
							Toast.makeText(CourseLocationListActivity.this,
									data.getMessage(), Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(CourseLocationListActivity.this,
									"数据加载成功!", Toast.LENGTH_SHORT).show();
							if (data.getCourses() != null
									&& data.getCourses().size() > 0) {
								if (mCurrentPage == 1) {
									courses.clear();
								}
								courses.addAll(data.getCourses());
								adapter.setData(courses);
								adapter.notifyDataSetChanged();
							} else {
								if (mCurrentPage > 1) {
									mCurrentPage -= 1;
								}
							}
						}
					}

					@Override
					public void failure(RetrofitError error) {
						mPullToRefreshListView.onRefreshComplete();
						if (mCurrentPage > 1) {
							mCurrentPage -= 1;
						}
						String errorMessage = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						Toast.makeText(CourseLocationListActivity.this,
								errorMessage, Toast.LENGTH_SHORT).show();
					}

				});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Backing out of the city picker keeps the current city and list.
		if (resultCode == RESULT_CANCELED)
			return;
		switch (requestCode) {

		// Adopts the picked city: its server id replaces cityId, the label updates, and the list
		// is emptied and reloaded with the current sortway.
		case CITY:
			if (data.getExtras() != null
					&& data.getExtras().containsKey("city")) {
				City city = (City) data.getExtras().get("city");
				cityId = city.getServerId();
				cityName = city.getName();
				tvUserLocation.setText(cityName);
				courses.clear();
				loadCourses(cityId);

			}
			break;
		default:
			break;
		}
	}

	private ViewPagerImgService viewPagerImgService;
	/**
	 * Handler bound to the thread that creates the activity; here it only runs playTask.
	 */
	private Handler mHandler = new Handler();
	private int type = BANNER_TYPE;
	/**
	 * Pictures shown by the banner; playTask reads its size to know where to wrap.
	 */
	private List<ViewPagerPic> mPagerList = new ArrayList<ViewPagerPic>();
	private MyPagerAdapter mPagerAdapter = null;

	/**
	 * Moves the banner forward one picture per run and wraps around: with 3 pictures, item 0 goes
	 * to 1, 1 to 2, and 2 back to 0. It sets the indicator, which moves the pager it was bound to
	 * in initViewPager.
	 */
	private Runnable playTask = new Runnable() {

		@Override
		public void run() {
			if (mPagerList != null && mPagerList.size() > 0) {
				int nextIndex = mViewPager.getCurrentItem();
				if (nextIndex == mPagerList.size() - 1) {
					nextIndex = 0;
				} else {
					nextIndex++;
				}
				mPagerIndicator.setCurrentItem(nextIndex);
			}
			// Reschedules itself even while the list is still empty, so pictures that arrive
			// later rotate too. onStop stops the loop and onResume starts it again.
			mHandler.postDelayed(playTask, PLAY_INTERVAL);
		}

	};

	/**
	 * Fetches the banner pictures of type BANNER_TYPE. Only a non-empty list replaces mPagerList
	 * and builds a new adapter, so an empty or failed answer leaves the banner as it was. The
	 * toasts use MainActivity's instance as their context.
	 */
	private void initViewPager() {

		viewPagerImgService.getPics(type,
				new ViewPagerPicCallBack<ViewPagerPicType>(null) {

					@Override
					public void success(ViewPagerPicType data, Response response) {
						if (!data.isResult()) {
							Toast.makeText(MainActivity.getInstance(),
									data.getMessage(), Toast.LENGTH_SHORT)
									.show();
						} else {
							List<ViewPagerPic> viewPagerPics = data
									.getViewPagerPics();
							if (viewPagerPics != null && viewPagerPics.size() > 0) {
								mPagerList.clear();
								mPagerList.addAll(viewPagerPics);

								// 设置pageradapter
								mPagerAdapter = new MyPagerAdapter(
										sInstance);
								mPagerAdapter.setmPagerList(mPagerList);
								mViewPager.setAdapter(mPagerAdapter);
								mPagerIndicator.setViewPager(mViewPager);
								
								// With 1 picture the indicator is hidden but keeps its space; with
								// 2 or more it stays visible.
								if(mPagerList.size()<2){
									mPagerIndicator.setVisibility(View.INVISIBLE);
								}

							}
						}
					}

					@Override
					public void failure(RetrofitError error) {
						String errorMessage = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						Toast.makeText(MainActivity.getInstance(),
								errorMessage, Toast.LENGTH_SHORT).show();

					}

				});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Removing first keeps a single pending run, so repeated resumes do not speed up the
		// rotation.
		mHandler.removeCallbacks(playTask);
		mHandler.postDelayed(playTask, PLAY_INTERVAL);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pairs with onResume: no run stays queued while the activity is stopped.
		mHandler.removeCallbacks(playTask);
	}
}
