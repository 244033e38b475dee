/*
 * Shows a list of driving ranges for one city with three sort tabs (nearest, price, review), a
 * name search, a picture carousel and pull-to-refresh, and each reload refills the shared courses
 * list that backs the adapter. The nearest tab first resolves a cityId through getCityInfo when
 * none is known, then loadDrivingRangeCourses fetches the ranges, while the price and review tabs
 * go through loadDrivingRangeBySort with the stored cityId. changeStatus updates tab visuals,
 * stores sortway and starts the load, so tab taps, the first initViews call and pulls all end up
 * in the same loaders. onActivityResult swaps in a picked city, and a Handler reposts playTask
 * every PLAY_INTERVAL between onResume and onStop to advance the carousel.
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
import com.torvolio.gqt.adapter.DrivingRangeHomeAdapter;
import com.torvolio.gqt.adapter.MyPagerAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.callback.CityInfoCallBack;
import com.torvolio.gqt.callback.DrivingRangesCallBack;
import com.torvolio.gqt.callback.ViewPagerPicCallBack;
import com.torvolio.gqt.model.City;
import com.torvolio.gqt.model.CityInfo;
import com.torvolio.gqt.model.Merchant;
import com.torvolio.gqt.model.ViewPagerPic;
import com.torvolio.gqt.modeltype.CityInfoType;
import com.torvolio.gqt.modeltype.DrivingRangesType;
import com.torvolio.gqt.modeltype.ViewPagerPicType;
import com.torvolio.gqt.services.DrivingRangeService;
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
 * Acts as its own click and item-click listener, so onClick routes by view id and onItemClick by
 * row position.
 */
public class DrivingRangeLocationListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	/**
	 * Set in onCreate and returned by getInstance, it is also handed to MyPagerAdapter as its
	 * context, and it points at the most recently created instance.
	 */
	private static DrivingRangeLocationListActivity sInstance;
	@InjectView(R.id.search_name)
	EditText edtName;
	@InjectView(R.id.btn_search)
	ImageView btnSearch;
	@InjectView(R.id.btn_clear)
	ImageView btnClear;
	@InjectView(R.id.listview)
	PullToRefreshListView mPullToRefreshListView;
	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn; // 返回
	@InjectView(R.id.top_right_btn)
	ImageView mRightBtn;
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.user_location)
	TextView tvUserLocation;
	@InjectView(R.id.course_nearest)
	ImageView imgCourseNearest;
	@InjectView(R.id.course_price)
	ImageView imgCoursePrice;
	@InjectView(R.id.course_evaluation)
	ImageView imgEvaluation;
	@InjectView(R.id.text_nearest)
	TextView tvNearest;
	@InjectView(R.id.text_price)
	TextView tvPrice;
	@InjectView(R.id.text_evaluation)
	TextView tvEvaluation;
	@InjectView(R.id.viewpager)
	ViewPager mViewPager;
	@InjectView(R.id.viewpager_indicator)
	CirclePageIndicator mPagerIndicator;
	/**
	 * Not injected: initViews fills it from the pull-to-refresh wrapper, and it must be set before
	 * initData attaches the adapter.
	 */
	ListView listView;

	@InjectView(R.id.view_location)
	View viewLocation;
	@InjectView(R.id.view_price)
	View viewPrice;
	@InjectView(R.id.view_evaluation)
	View viewEvaluation;

	private DrivingRangeHomeAdapter adapter;
	/**
	 * Shared with the adapter through the constructor and setData, and sent whole to the map
	 * screen; loaders clear and refill this one list rather than replacing the reference.
	 */
	private ArrayList<Merchant> courses = new ArrayList<Merchant>();
	private DrivingRangeService mDrivingRangeService;
	/**
	 * Only ever assigned 1 or decremented while above 1 in this class, so every load takes the
	 * page-1 branch and a non-empty reply replaces the list.
	 */
	private int mCurrentPage = 1;
	private String cityName = "";
	/**
	 * Null until getCityInfo resolves a city or a city is picked; while it is empty, the nearest
	 * tab calls getCityInfo and the sorted tabs refuse to load.
	 */
	private String cityId = null;
	/**
	 * Request code for the detail screen; onActivityResult has no case for it, so its results fall
	 * to default and are ignored.
	 */
	private static final int ORDERPAY = 5;
	private String sortway = "1"; // 排序1附近，2价格，3点评
	private ViewPagerImgService viewPagerImgService; // 图片
	private MyApplication appContext;
	/**
	 * Request code for the city picker, matched in onActivityResult.
	 */
	public static final int CITY = 10;
	private Handler mHandler = new Handler();
	private final static int PLAY_INTERVAL = 3000; // 3s
	/**
	 * Picture category sent to getPics.
	 */
	private int type = 2;
	/**
	 * Carousel data; playTask reads its size to wrap the page index.
	 */
	private List<ViewPagerPic> mPagerList = new ArrayList<ViewPagerPic>();
	private MyPagerAdapter mPagerAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_course_list);
		// Must follow setContentView so the injector can find the ids in the inflated layout.
		ButterKnife.inject(this);
		addActivity(this);
		sInstance = this;
		// The loaders assume both services and appContext are set here before any tab, pull or
		// search fires.
		mDrivingRangeService = ApiServices.getsDrivingRangeService();
		appContext = MyApplication.getInstance();
		viewPagerImgService = ApiServices.getsViewPagerImgService();

		MobclickAgent.onEvent(this, "train");

	}

	/**
	 * Returns null before any onCreate has run, and afterwards the last created instance, even if
	 * it has finished.
	 */
	public static DrivingRangeLocationListActivity getInstance() {
		return sInstance;
	}

	@Override
	protected void initViews() {
		super.initViews();

		mTopTitle.setText(getResources().getString(R.string.course_list));

		// The inner ListView, not the wrapper, receives the adapter and item clicks.
		listView = mPullToRefreshListView.getRefreshableView();
		initListView();
		initViewPager();

		viewLocation.setOnClickListener(this);
		viewPrice.setOnClickListener(this);
		viewEvaluation.setOnClickListener(this);
		// Selecting the nearest tab here also starts the first load through changeStatus.
		changeStatus(R.id.view_location);

		mLeftBtn.setOnClickListener(this);
		tvUserLocation.setOnClickListener(this);
		mRightBtn.setOnClickListener(this);
		mRightBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_location));

		// Without a located city, a notice is shown, cityName stays empty and the label keeps its
		// layout text.
		if (TextUtils.isEmpty(MyApplication.getsCity())) {
			Toast.makeText(this, "城市定位中，请稍候", Toast.LENGTH_SHORT).show();
		} else {
			cityName = TextUtils.isEmpty(MyApplication.getsCity()) ? "" : MyApplication.getsCity();
			// Removes every 市 from the name, so a name ending in 市 is shown without it.
			if (cityName.contains("市"))
				cityName = cityName.replace("市", "");
			tvUserLocation.setText(cityName);
		}

		btnSearch.setOnClickListener(this);
		btnClear.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();

		// The adapter gets the courses list itself, and later setData calls pass that same list
		// again.
		adapter = new DrivingRangeHomeAdapter(this, courses);
		listView.setAdapter(adapter);
	}

	/**
	 * Sends sortway, the coordinates and the current cityId (possibly null) to
	 * loadCurrentCityInfo, and continues to loadDrivingRangeCourses with the returned id.
	 */
	private void getCityInfo() {
		mDrivingRangeService.loadCurrentCityInfo(sortway, appContext.getLatitude(), appContext.getLongitude(), cityId,
				"1", new CityInfoCallBack<CityInfoType>(this) {

					@Override
					public void success(CityInfoType data, Response response) {
						// A false result ends the pull and shows the server's message.
						if (!data.isResult()) {
							mPullToRefreshListView.onRefreshComplete();
							Toast.makeText(DrivingRangeLocationListActivity.this, data.getMessage(), Toast.LENGTH_SHORT)
									.show();
						} else {
							CityInfo info = data.getCityInfo();
							// With a null info or null id neither branch runs, so no toast appears
							// and onRefreshComplete is not called on this path.
							if (info != null && info.getCityId() != null) {
								// An id of "0" ends the pull and shows a notice; cityId stays
								// unset, so the next nearest load calls getCityInfo again.
								if (info.getCityId().equals("0")) {
									mPullToRefreshListView.onRefreshComplete();
									Toast.makeText(DrivingRangeLocationListActivity.this, "当前城市无练习场！",
											Toast.LENGTH_SHORT).show();

								} else {
									// The id is passed directly, so storing it in cityId
									// afterwards does not affect this load, but later pulls and
									// tabs reuse it.
									loadDrivingRangeCourses(info.getCityId());
									cityId = info.getCityId();
								}
							}
						}
					}

					@Override
					public void failure(RetrofitError error) {
						mPullToRefreshListView.onRefreshComplete();
						String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
						Toast.makeText(DrivingRangeLocationListActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
					}

				});
	}

	private void loadDrivingRangeCourses(String cityId) {
		// Every callback path hides this dialog; the fetch uses the current sortway with the given
		// cityId.
		DialogUtils.showProgressDialog(this, "数据加载中...");
		mDrivingRangeService.loadDrivingRanges(sortway, appContext.getLatitude(), appContext.getLongitude(), cityId, "1",
				new DrivingRangesCallBack<DrivingRangesType>(this) {
					@Override
					public void success(DrivingRangesType data, Response response) {
						mPullToRefreshListView.onRefreshComplete();
						DialogUtils.hideProgressDialog();
						// On a false result the page counter steps back only when above 1: 2
						// becomes 1, and 1 stays 1.
						if (!data.isResult()) {
							if (mCurrentPage > 1) {
								mCurrentPage--;
							}
							Toast.makeText(DrivingRangeLocationListActivity.this, data.getMessage(), Toast.LENGTH_SHORT)
									.show();
						} else {
							if (data.getDrivingRangeCourses() != null && data.getDrivingRangeCourses().size() > 0) {

								// Page 1 replaces: with 5 old and 3 new items the list ends at 3
								// items, whereas a later page would append to 8.
								if (mCurrentPage == 1)
									courses.clear();
								courses.addAll(data.getDrivingRangeCourses());

							} else {
								// An empty reply keeps the old items, but the adapter is still
								// told to redraw.
								if (mCurrentPage > 1) {
									mCurrentPage--;
								}
							}
							adapter.setData(courses);
							adapter.notifyDataSetChanged();
						}

						// Runs after every success reply, true or false, whenever the shared list
						// ends up empty.
						if (courses == null || courses.size() == 0) {
							Toast.makeText(DrivingRangeLocationListActivity.this,
									"很抱歉，该城市暂时没有可预订的练习场，我们会更加努力补充您的需求。", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						// Failure ends the pull and hides the dialog before showing the error, and
						// leaves the old list in place.
						mPullToRefreshListView.onRefreshComplete();
						DialogUtils.hideProgressDialog();
						if (mCurrentPage > 1) {
							mCurrentPage--;
						}
						String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
						Toast.makeText(DrivingRangeLocationListActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void initListView() {
		// Both pull directions do the same thing: reset to page 1 and reload for whichever tab is
		// selected.
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mCurrentPage = 1;

				// The nearest tab is recognised by imgCourseNearest's selected state, which
				// changeStatus sets.
				if (imgCourseNearest.isSelected()) {

					if (TextUtils.isEmpty(cityId)) {
						getCityInfo();
					} else {
						loadDrivingRangeCourses(cityId);
					}
				} else {
					loadDrivingRangeBySort(sortway);
				}

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mCurrentPage = 1;

				if (imgCourseNearest.isSelected()) {
					if (TextUtils.isEmpty(cityId)) {
						getCityInfo();
					} else {
						loadDrivingRangeCourses(cityId);
					}
				} else {
					loadDrivingRangeBySort(sortway);
				}
			}
		});
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent goIntent = new Intent(DrivingRangeLocationListActivity.this, DrivingRangeDetailActivity.class);
		// Indexes courses at position - 1, so position 1 opens courses[0] and position 0 would
		// throw IndexOutOfBoundsException.
		goIntent.putExtra("COURSE", courses.get(position - 1));
		// The detail screen's result returns under ORDERPAY.
		startActivityForResult(goIntent, ORDERPAY);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_location: {
			Intent goCity = new Intent(DrivingRangeLocationListActivity.this, CityActivity.class);
			startActivityForResult(goCity, CITY);

		}
			break;
		case R.id.btn_search:
			// Empty input only shows a notice and sends no request.
			if (TextUtils.isEmpty(edtName.getText())) {
				Toast.makeText(this, "请输入练习场名称！", Toast.LENGTH_SHORT).show();
			} else {
				loadSearchResult();
			}

			break;
		case R.id.btn_clear:
			// Only empties the field; the list keeps the last search results.
			edtName.setText("");
			break;
		case R.id.top_left_btn: {
			onBackPressed();
			finish();
		}
			break;
		case R.id.top_right_btn:
			Intent goMap = new Intent(DrivingRangeLocationListActivity.this, CourseLocationActivity.class);
			// Passes the whole current list, whichever tab or search filled it, plus the shown
			// city label as the title.
			goMap.putExtra("COURSE", courses);
			goMap.putExtra("title", tvUserLocation.getText().toString());
			goMap.putExtra("from", "1");
			startActivity(goMap);
			break;
		case R.id.view_evaluation:
			// Tab taps reset the page, and changeStatus updates the visuals and reloads.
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
	 * Leaves exactly one tab selected and green while the other two turn gray, and disables the
	 * chosen tab's view so that tapping it again sends no click.
	 */
	private void changeStatus(int id) {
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

			// sortway is stored before the load, so later pulls reuse this order.
			sortway = "3";
			loadDrivingRangeBySort(sortway);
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
			loadDrivingRangeBySort(sortway);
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
			// The nearest tab fetches a cityId first when it has none; the other tabs go to
			// loadDrivingRangeBySort, which stops when cityId is empty.
			if (TextUtils.isEmpty(cityId)) {
				getCityInfo();
			} else {
				loadDrivingRangeCourses(cityId);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Sorted load for price and review. Without a cityId it only ends the pull and shows a toast.
	 * There is no progress dialog, and the adapter is refreshed only when the reply is non-empty.
	 */
	private void loadDrivingRangeBySort(String sortWay) {
		// The price and review sorts cannot resolve a city themselves, so they depend on an
		// earlier nearest load or city pick.
		if (TextUtils.isEmpty(cityId)) {
			mPullToRefreshListView.onRefreshComplete();
			Toast.makeText(this, "当前城市无练习场！", Toast.LENGTH_SHORT).show();
		} else {
			// Sends the given sort order, the coordinates and the stored cityId.
			mDrivingRangeService.loadDrivingRangesBySort(sortWay, appContext.getLatitude(), appContext.getLongitude(),
					cityId, "1", new DrivingRangesCallBack<DrivingRangesType>(this) {
						@Override
						public void success(DrivingRangesType data, Response response) {
							mPullToRefreshListView.onRefreshComplete();
							// Counter handling matches loadDrivingRangeCourses, but no empty-list
							// notice follows here.
							if (!data.isResult()) {
								if (mCurrentPage > 1) {
									mCurrentPage--;
								}
								Toast.makeText(DrivingRangeLocationListActivity.this, data.getMessage(),
										Toast.LENGTH_SHORT).show();
							} else {
								if (data.getDrivingRangeCourses() != null && data.getDrivingRangeCourses().size() > 0) {
									if (mCurrentPage == 1)
										courses.clear();
									courses.addAll(data.getDrivingRangeCourses());
									adapter.setData(courses);
									adapter.notifyDataSetChanged();
								} else {
									if (mCurrentPage > 1) {
										mCurrentPage--;
									}
								}
							}
						}

						@Override
						public void failure(RetrofitError error) {
							mPullToRefreshListView.onRefreshComplete();
							if (mCurrentPage > 1) {
								mCurrentPage--;
							}
							String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
							Toast.makeText(DrivingRangeLocationListActivity.this, errorMessage, Toast.LENGTH_SHORT)
									.show();
						}
					});
		}
	}

	private void loadSearchResult() {
		// The search sends only the keyword and coordinates, ignoring cityId and sortway, and it
		// neither shows a progress dialog nor touches the pull indicator.
		mCurrentPage = 1;
		mDrivingRangeService.searchMerchant("1", edtName.getText().toString(), MyApplication.getInstance()
				.getLatitude(), MyApplication.getInstance().getLongitude(),
				new DrivingRangesCallBack<DrivingRangesType>(this) {

					@Override
					public void success(DrivingRangesType data, Response response) {
						if (!data.isResult()) {
							Toast.makeText(DrivingRangeLocationListActivity.this, data.getMessage(), Toast.LENGTH_SHORT)
									.show();
						} else {
							if (data.getDrivingRangeCourses() != null && data.getDrivingRangeCourses().size() > 0) {
								// A hit replaces the list outright without any page check.
								courses.clear();
								courses.addAll(data.getDrivingRangeCourses());
								adapter.setData(courses);
								adapter.notifyDataSetChanged();
							} else {
								// No hits leave the previous list visible.
								Toast.makeText(DrivingRangeLocationListActivity.this, "搜索无此练习场!", Toast.LENGTH_SHORT)
										.show();
							}
						}
					}

					@Override
					public void failure(RetrofitError error) {
						String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
						Toast.makeText(DrivingRangeLocationListActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void initViewPager() {
		// Fetches carousel pictures of category type each time initViews runs.
		viewPagerImgService.getPics(type, new ViewPagerPicCallBack<ViewPagerPicType>(null) {
			@Override
			public void success(ViewPagerPicType data, Response response) {
				if (!data.isResult()) {
					Toast.makeText(MainActivity.getInstance(), data.getMessage(), Toast.LENGTH_SHORT).show();
				} else {
					List<ViewPagerPic> viewPagerPics = data.getViewPagerPics();
					if (viewPagerPics != null && viewPagerPics.size() > 0) {
						// The list is refilled in place and a new adapter is built on each
						// success, which rebinds the indicator to the pager.
						mPagerList.clear();
						mPagerList.addAll(viewPagerPics);
						mPagerAdapter = new MyPagerAdapter(sInstance);
						mPagerAdapter.setmPagerList(mPagerList);
						mViewPager.setAdapter(mPagerAdapter);
						mPagerIndicator.setViewPager(mViewPager);
						// A single picture hides the indicator dots; INVISIBLE keeps their space
						// in the layout.
						if (mPagerList.size() < 2) {
							mPagerIndicator.setVisibility(View.INVISIBLE);
						}
					}

				}

			}

			@Override
			public void failure(RetrofitError error) {
				String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				Toast.makeText(MainActivity.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();

			}
		});

	}

	/**
	 * Advances the carousel one page and reschedules itself, so with 3 pictures the index runs 0,
	 * 1, 2, 0; when mPagerList is empty it stops rescheduling until the next onResume.
	 */
	private Runnable playTask = new Runnable() {

		@Override
		public void run() {
			if (mPagerList != null && mPagerList.size() > 0) {


				int nextIndex = mViewPager.getCurrentItem();
				if (nextIndex == mPagerList.size() - 1) {
					nextIndex = 0;
				} else {
					++nextIndex;
				}
				// Moving the indicator moves the pager bound to it in initViewPager.
				mPagerIndicator.setCurrentItem(nextIndex);

				mHandler.postDelayed(playTask, PLAY_INTERVAL);
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Removing first keeps at most one pending playTask when onResume repeats.
		mHandler.removeCallbacks(playTask);
		mHandler.postDelayed(playTask, PLAY_INTERVAL);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops the carousel while the screen is not visible.
		mHandler.removeCallbacks(playTask);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled city pick changes nothing.
		if (resultCode != RESULT_CANCELED)
			switch (requestCode) {
			case CITY:
				// A picked City sets cityId, so later nearest loads skip getCityInfo; the list is
				// cleared before the new load, which uses the current sortway, and the adapter
				// redraws only when the reply arrives.
				if (data.getExtras() != null && data.getExtras().containsKey("city")) {
					City city = (City) data.getExtras().get("city");
					cityId = city.getServerId();
					cityName = city.getName();
					tvUserLocation.setText(cityName);
					courses.clear();
					loadDrivingRangeCourses(cityId);
				}
				break;
			default:
				break;
			}
	}

}
