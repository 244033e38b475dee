/*
 * Shows a city's indoor bar merchants in a pull-to-refresh list under a rotating image banner. The
 * user can sort, search by name, pull to reload, pick another city or open a merchant. Three load
 * paths fill the shared indoorBars list behind the adapter: a distance load that first resolves
 * the city id when none is known, a sorted load that needs a city id already, and a name search.
 * The sort tabs in changeStatus set sortway and start the matching path, and the pull listener
 * repeats whichever path the selected tab implies. The banner is fetched once from initViews, and
 * a Handler task advances it every PLAY_INTERVAL between onResume and onStop.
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
import com.torvolio.gqt.adapter.IndoorBarHomeAdapter;
import com.torvolio.gqt.adapter.MyPagerAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.callback.CityInfoCallBack;
import com.torvolio.gqt.callback.IndoorBarsCallBack;
import com.torvolio.gqt.callback.ViewPagerPicCallBack;
import com.torvolio.gqt.model.City;
import com.torvolio.gqt.model.CityInfo;
import com.torvolio.gqt.model.Merchant;
import com.torvolio.gqt.model.ViewPagerPic;
import com.torvolio.gqt.modeltype.CityInfoType;
import com.torvolio.gqt.modeltype.IndoorBarsType;
import com.torvolio.gqt.modeltype.ViewPagerPicType;
import com.torvolio.gqt.services.IndoorBarService;
import com.torvolio.gqt.services.ViewPagerImgService;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class IndoorBarLocationListActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Set in onCreate so the banner callback can build MyPagerAdapter with this activity.
	 */
	private IndoorBarLocationListActivity sInstance;
	
	@InjectView(R.id.listview)
	PullToRefreshListView mPullToRefreshListView;
	/**
	 * Not injected; initViews takes it from mPullToRefreshListView, and initListView and initData
	 * need it set first.
	 */
	ListView listView;

	/**
	 * Created in initData over indoorBars; the load callbacks pass that same list to setData and
	 * call notifyDataSetChanged, so the adapter and this activity share one list.
	 */
	private IndoorBarHomeAdapter adapter;

	@InjectView(R.id.viewpager)
	ViewPager mViewPager;
	@InjectView(R.id.viewpager_indicator)
	CirclePageIndicator mPagerIndicator;
	@InjectView(R.id.top_right_btn)
	ImageView mRightBtn;
	// 选择城市的请求码
	public static final int CITY = 0x000a;

	/**
	 * The one list that the adapter shows, that item clicks read by position and that the map
	 * button passes on. Loads clear it only when mCurrentPage is 1, and the city picker clears it
	 * before reloading.
	 */
	private ArrayList<Merchant> indoorBars = new ArrayList<Merchant>();

	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	@InjectView(R.id.btn_search)
	ImageView btnSearch;
	@InjectView(R.id.user_location)
	TextView tvUserLocation;
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.course_nearest)
	ImageView imgCourseNearest;
	@InjectView(R.id.text_nearest)
	TextView tvNearest;
	@InjectView(R.id.view_location)
	View viewLocation;
	@InjectView(R.id.course_price)
	ImageView imgCoursePrice;
	@InjectView(R.id.text_price)
	TextView tvPrice;
	@InjectView(R.id.view_price)
	View viewPrice;
	@InjectView(R.id.course_evaluation)
	ImageView imgEvaluation;
	@InjectView(R.id.text_evaluation)
	TextView tvEvaluation;
	@InjectView(R.id.view_evaluation)
	View viewEvaluation;
	@InjectView(R.id.btn_clear)
	ImageView btnClear;
	@InjectView(R.id.search_name)
	EditText edtName;

	/**
	 * Set to 1 by pulls, tab clicks and searches; the callbacks step it back by one only when it
	 * is above 1, so it never drops below 1.
	 */
	private int mCurrentPage = 1;		// 分页
	/**
	 * Shown in tvUserLocation; filled from MyApplication's city with 市 removed, or from the city
	 * picker's choice.
	 */
	private String cityName = "";
	/**
	 * Null until the city lookup or the city picker supplies an id. While empty, distance sorting
	 * asks for the city info first, and the other sorts only end the pull and show a toast.
	 */
	private String cityId = null;
	/**
	 * Sent as the first argument of the city-info, distance and sorted loads; changeStatus is the
	 * only place that changes it.
	 */
	private String sortway = "1";		// 和排序有关 1代表按距离排序 2代表按价格排序 3代表按评价排序

	/**
	 * Supplies the latitude and longitude sent with every load except the name search.
	 */
	private MyApplication appContext;

	/**
	 * Service objects from ApiServices; their calls answer asynchronously through the callbacks
	 * passed in.
	 */
	private IndoorBarService mIndoorBarService;
	private ViewPagerImgService viewPagerImgService;

	private static final int PLAY_INTERVAL = 3 * 1000; // 轮播间隔时间

	/**
	 * Created on the thread that constructs the activity, the main thread, so playTask runs there
	 * and may touch views.
	 */
	private Handler mHandler = new Handler();

	private int type = 3;		// 调用接口中用到的type值
	private List<ViewPagerPic> mPagerList = new ArrayList<ViewPagerPic>();
	/**
	 * Rebuilt each time the banner pictures arrive; stays null if they never arrive or the list
	 * comes back empty.
	 */
	private MyPagerAdapter mPagerAdapter = null;		

	/**
	 * Advances the banner one page and reschedules itself. With 3 pictures, page 0 goes to 1, 1
	 * goes to 2, and 2 wraps to 0. The page is set through the indicator, which moves the pager
	 * attached to it.
	 */
	private Runnable playTask = new Runnable() {
		@Override
		public void run() {
			// With an empty banner list nothing is rescheduled, so the loop stops until the next
			// onResume; pictures that arrive after the first tick do not rotate until then.
			if (mPagerList != null && mPagerList.size() > 0) {
				int current = mViewPager.getCurrentItem();
				if (current == (mPagerList.size() - 1))
					current = 0;
				else
					current++;
				mPagerIndicator.setCurrentItem(current);
				mHandler.postDelayed(playTask, PLAY_INTERVAL);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_course_list);
		// Must follow setContentView, since the injector looks the views up in the layout just set
		// and throws if one is missing.
		ButterKnife.inject(this);
		addActivity(this);
		sInstance = this;
		mIndoorBarService = ApiServices.getsIndoorBarService();
		appContext = MyApplication.getInstance();
		viewPagerImgService = ApiServices.getsViewPagerImgService();
		
		// Records an analytics event each time the screen is created.
		MobclickAgent.onEvent(this, "indoor_bar");
	}

	@Override
	protected void initViews() {
		super.initViews();
		mTopTitle.setText(getResources().getString(R.string.indoor_bar_list));

		// The inner ListView of the pull-to-refresh wrapper; the adapter and the item-click
		// listener attach to it, not to the wrapper.
		listView = mPullToRefreshListView.getRefreshableView();
		initListView();
		initViewPager();

		viewLocation.setOnClickListener(this);
		viewPrice.setOnClickListener(this);
		viewEvaluation.setOnClickListener(this);
		// Selects the distance tab and starts the first load, going through getCityInfo while no
		// city id is known.
		changeStatus(R.id.view_location);

		mLeftBtn.setOnClickListener(this);
		tvUserLocation.setOnClickListener(this);
		mRightBtn.setOnClickListener(this);
		btnClear.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		mRightBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.icon_location));
		
		// Until MyApplication has a city name, the label stays unset and the user is asked to
		// wait; the first load started above depends on cityId, not on this name.
		if(TextUtils.isEmpty(MyApplication.getsCity()))
			Toast.makeText(this, "城市定位中，请稍候", Toast.LENGTH_SHORT).show();
		else
		{
			cityName = TextUtils.isEmpty(MyApplication.getsCity())?"":MyApplication.getsCity();
			
			// replace removes every 市 in the name, so a name ending in 市 is shown without it.
			if (cityName.contains("市")) {
				cityName = cityName.replace("市", "");
			}
			tvUserLocation.setText(cityName);
		}
	}

	@Override
	protected void initData() {
		super.initData();

		adapter = new IndoorBarHomeAdapter(this, indoorBars);
		listView.setAdapter(adapter);
	}

	/**
	 * Resolves the city id from the current position and cityId, which is null at first, then runs
	 * the distance load for that id. It is the distance path's first step whenever cityId is
	 * empty.
	 */
	private void getCityInfo() {
		mIndoorBarService.loadCurrentCityInfo(sortway,
				appContext.getLatitude(), appContext.getLongitude(), cityId,
				"2", new CityInfoCallBack<CityInfoType>(this) {

					@Override
					public void success(CityInfoType data, Response response) {
						// A false result ends the pull and shows the server's message; the list is
						// left as it is.
						if (!data.isResult()) {
							mPullToRefreshListView.onRefreshComplete();
							Toast.makeText(IndoorBarLocationListActivity.this,
									data.getMessage(), Toast.LENGTH_SHORT)
									.show();
						} else {
							CityInfo info = data.getCityInfo();
							if (info != null && info.getCityId() != null) {
								// A city id of "0" is treated as a city with no venues: the pull
								// ends and no load starts. A null info or null id leads to no load
								// and no toast.
								if (info.getCityId().equals("0")) {
									mPullToRefreshListView.onRefreshComplete();
									Toast.makeText(
											IndoorBarLocationListActivity.this,
											"当前城市无球场！", Toast.LENGTH_SHORT).show();
								} else {
									// The id is passed as an argument, so the load does not depend
									// on the assignment after it; storing the id lets later pulls
									// and tab switches skip this lookup.
									loadIndoorBarCourses(info.getCityId());
									cityId = info.getCityId();
								}
							}
						}
					}

					@Override
					public void failure(RetrofitError error) {
						mPullToRefreshListView.onRefreshComplete();
						String message = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						Toast.makeText(IndoorBarLocationListActivity.this,
								message, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Distance-sorted load for the given city. Both callbacks hide the progress dialog shown here.
	 * On success a non-empty page replaces indoorBars when mCurrentPage is 1 and is appended
	 * otherwise.
	 */
	private void loadIndoorBarCourses(String cityId) {
				DialogUtils.showProgressDialog(this, "数据加载中...");
				mIndoorBarService.loadIndoorBars(sortway,
						appContext.getLatitude(), appContext.getLongitude(),
						cityId, "2", new IndoorBarsCallBack<IndoorBarsType>(this) {
							@Override
							public void success(IndoorBarsType data,
									Response response) {
								mPullToRefreshListView.onRefreshComplete();
								DialogUtils.hideProgressDialog();
								// A rejected request steps the page counter back, so it again
								// names the last page that loaded.
								if (!data.isResult()) {
									if (mCurrentPage > 1) {
										mCurrentPage = mCurrentPage - 1;
									}
									Toast.makeText(
											IndoorBarLocationListActivity.this,
											data.getMessage(), Toast.LENGTH_SHORT)
											.show();
								} else {
									if (data.getIndoorBars() != null
											&& data.getIndoorBars().size() > 0) {
										if (mCurrentPage == 1) {
											indoorBars.clear();
										}
										indoorBars.addAll(data.getIndoorBars());
									} else {
										// An empty page also steps the counter back and leaves the
										// list untouched.
										if (mCurrentPage > 1) {
											mCurrentPage = mCurrentPage - 1;
										}
									}
									// Runs after every accepted response, even an empty one, so
									// the adapter always reflects the list as it now stands.
									adapter.setData(indoorBars);
									adapter.notifyDataSetChanged();
								}

								// Checked after every success, so the no-venues toast also follows
								// a rejected request when nothing had loaded before.
								if (indoorBars == null || indoorBars.size() == 0) {
									Toast.makeText(IndoorBarLocationListActivity.this,
											"很抱歉，该城市暂时没有可预订的球吧，我们会更加努力补充您的需求。",
											Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void failure(RetrofitError error) {
								// A failure ends the pull and the dialog and steps the page back,
								// as a rejected response does.
								mPullToRefreshListView.onRefreshComplete();
								DialogUtils.hideProgressDialog();
								if (mCurrentPage > 1) {
									mCurrentPage = mCurrentPage - 1;
								}
								String message = RetrofitErrorHelp
										.getRetrofitErrorMessage(error);
								Toast.makeText(IndoorBarLocationListActivity.this,
										message, Toast.LENGTH_SHORT).show();
							}
						});
	}

	/**
	 * Both pull directions set the page to 1 and repeat the load the selected tab implies. The
	 * distance tab is recognised by imgCourseNearest being selected, which changeStatus keeps in
	 * step with sortway; the other tabs use the sorted load with the current sortway.
	 */
	private void initListView() {
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mCurrentPage = 1;
						if(imgCourseNearest.isSelected())
						{
							if (TextUtils.isEmpty(cityId))
								getCityInfo();
							else
								loadIndoorBarCourses(cityId);
						}else
							loadIndoorBarsBySort(sortway);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pulling up also restarts at page 1, so it reloads the first page rather
						// than fetching a following one.
						mCurrentPage = 1;
						if(imgCourseNearest.isSelected())
						{
							if (TextUtils.isEmpty(cityId))
								getCityInfo();
							else
								loadIndoorBarCourses(cityId);
						}else
							loadIndoorBarsBySort(sortway);
					}
				});
		listView.setOnItemClickListener(this);
	}

	/**
	 * Opens the detail screen for the tapped merchant, passing it as the COURSE extra.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent goIntent = new Intent(this,
				IndoorBarDetailActivity.class);
		// position is shifted down by one before indexing, so position 1 reads indoorBars index 0.
		goIntent.putExtra("COURSE", indoorBars.get(position - 1));
		startActivity(goIntent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_location:
			Intent goCity = new Intent(this, CityActivity.class);
			startActivityForResult(goCity, CITY);
			break;
		case R.id.btn_search:
			// An empty field only shows a prompt; otherwise the search may replace the list with
			// its matches.
			if(TextUtils.isEmpty(edtName.getText()))
				Toast.makeText(this, "请输入球吧名称！", Toast.LENGTH_SHORT).show();
			else
				loadSearchResult();
			break;
		case R.id.btn_clear:
			edtName.setText("");
			break;
		// finish runs after onBackPressed so the activity closes either way.
		case R.id.top_left_btn:
			onBackPressed();
			finish();
			break;
		// Opens the map screen with the whole current list, the city label as its title and a from
		// value of "2".
		case R.id.top_right_btn:
			Intent goMap = new Intent(this,
					CourseLocationActivity.class);
			goMap.putExtra("COURSE", indoorBars);
			goMap.putExtra("title", tvUserLocation.getText().toString());
			goMap.putExtra("from", "2");
			startActivity(goMap);
			break;
		// Each tab click restarts at page 1 and lets changeStatus switch the tab and reload.
		case R.id.view_evaluation:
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
		default:
			break;
		}
	}

	/**
	 * Highlights one of the three sort tabs with a selected icon and green label, greys the other
	 * two and disables the chosen tab's view. It then sets sortway and starts a load: the distance
	 * tab uses getCityInfo or loadIndoorBarCourses, and the price and evaluation tabs use
	 * loadIndoorBarsBySort. Any other id does nothing.
	 */
	private void changeStatus(int id) {
		switch (id) {
		case R.id.view_evaluation:
			imgCourseNearest.setSelected(false);
			tvNearest.setTextColor(getResources().getColor(
					R.color.color_text_gray));

			imgCoursePrice.setSelected(false);
			tvPrice.setTextColor(getResources()
					.getColor(R.color.color_text_gray));

			imgEvaluation.setSelected(true);
			tvEvaluation.setTextColor(getResources().getColor(
					R.color.color_green));
			
			viewLocation.setEnabled(true);
			viewPrice.setEnabled(true);
			// A disabled view gets no clicks, so tapping the current tab again does not reload;
			// only the other two tabs can switch.
			viewEvaluation.setEnabled(false);
			
			sortway = "3";
			loadIndoorBarsBySort(sortway);
			break;
		case R.id.view_price:
			imgCourseNearest.setSelected(false);
			tvNearest.setTextColor(getResources().getColor(
					R.color.color_text_gray));

			imgCoursePrice.setSelected(true);
			tvPrice.setTextColor(getResources()
					.getColor(R.color.color_green));

			imgEvaluation.setSelected(false);
			tvEvaluation.setTextColor(getResources().getColor(
					R.color.color_text_gray));
			
			viewLocation.setEnabled(true);
			viewPrice.setEnabled(false);
			viewEvaluation.setEnabled(true);
			
			sortway = "2";
			loadIndoorBarsBySort(sortway);
			break;
		case R.id.view_location:
			imgCourseNearest.setSelected(true);
			tvNearest.setTextColor(getResources()
					.getColor(R.color.color_green));

			imgCoursePrice.setSelected(false);
			tvPrice.setTextColor(getResources().getColor(
					R.color.color_text_gray));

			imgEvaluation.setSelected(false);
			tvEvaluation.setTextColor(getResources().getColor(
					R.color.color_text_gray));
			
			viewLocation.setEnabled(false);
			viewPrice.setEnabled(true);
			viewEvaluation.setEnabled(true);
			
			sortway = "1";
			// Without a city id the id is resolved first, and getCityInfo then runs the distance
			// load itself.
			if (TextUtils.isEmpty(cityId))
				getCityInfo();
			else
				loadIndoorBarCourses(cityId);
			break;
		default:
			break;
		}
	}

	/**
	 * Sorted load used by the price and evaluation tabs. With no city id it cannot ask the server,
	 * so it ends the pull and shows the no-venues toast instead. Unlike the distance load, it
	 * refreshes the adapter only when the page has rows and shows no empty-list toast.
	 */
	private void loadIndoorBarsBySort(String sortWay) {
		if(TextUtils.isEmpty(cityId)) {
			mPullToRefreshListView.onRefreshComplete();
			Toast.makeText(this, "当前城市无球场！", Toast.LENGTH_SHORT).show();
		} else{
			DialogUtils.showProgressDialog(this, "数据加载中...");
			mIndoorBarService.loadIndoorBarsBySort(sortWay,
					appContext.getLatitude(), appContext.getLongitude(),
					cityId, "2", new IndoorBarsCallBack<IndoorBarsType>(this) {
						@Override
						public void success(IndoorBarsType data, Response response) {
							DialogUtils.hideProgressDialog();
							mPullToRefreshListView.onRefreshComplete();
							if (!data.isResult()) {
								if (mCurrentPage > 1) {
									mCurrentPage = mCurrentPage - 1;
								}
								Toast.makeText(IndoorBarLocationListActivity.this,
										data.getMessage(), Toast.LENGTH_SHORT).show();
							} else {
								if (data.getIndoorBars() != null
										&& data.getIndoorBars().size() > 0) {
									if (mCurrentPage == 1) {
										indoorBars.clear();
									}
									indoorBars.addAll(data.getIndoorBars());
									adapter.setData(indoorBars);
									adapter.notifyDataSetChanged();
								} else {
									if (mCurrentPage > 1) {
										mCurrentPage = mCurrentPage - 1;
									}
								}
							}
						}

						@Override
						public void failure(RetrofitError error) {
							mPullToRefreshListView.onRefreshComplete();
							DialogUtils.hideProgressDialog();
							if (mCurrentPage > 1) {
								mCurrentPage = mCurrentPage - 1;
							}
							String message = RetrofitErrorHelp
									.getRetrofitErrorMessage(error);
							Toast.makeText(IndoorBarLocationListActivity.this, message,
									Toast.LENGTH_SHORT).show();
						}
					});
		}
		
	}

	/**
	 * Searches by the text in edtName, which onClick has already checked is non-empty. A non-empty
	 * result replaces the whole list; a rejected or empty result keeps the current list. The pull
	 * animation is not touched here.
	 */
	private void loadSearchResult() {
		DialogUtils.showProgressDialog(this, "搜索中，请稍候...");
		mCurrentPage = 1;
		mIndoorBarService.searchMerchant("2", edtName
				.getText().toString(),
				new IndoorBarsCallBack<IndoorBarsType>(this) {
					@Override
					public void success(IndoorBarsType data, Response response) {
						DialogUtils.hideProgressDialog();
						if (!data.isResult()) {
							Toast.makeText(IndoorBarLocationListActivity.this,
									data.getMessage(),
									Toast.LENGTH_SHORT).show();
						} else {
							if (data.getIndoorBars() != null
									&& data.getIndoorBars().size() > 0) {
								indoorBars.clear();
								indoorBars.addAll(data.getIndoorBars());
								adapter.setData(indoorBars);
								adapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void failure(RetrofitError error) {
						DialogUtils.hideProgressDialog();
						String message = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						Toast.makeText(IndoorBarLocationListActivity.this, message,
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Fetches the banner pictures for type once, when initViews runs. The callback is built with
	 * null, and its toasts use MainActivity's instance as their context.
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
								// sInstance is the enclosing activity; inside this anonymous
								// callback, this would be the callback itself.
								mPagerAdapter = new MyPagerAdapter(sInstance);
								mPagerAdapter.setmPagerList(mPagerList);
								mViewPager.setAdapter(mPagerAdapter);
								// Attaching the pager to the indicator is what lets playTask move
								// pages through the indicator.
								mPagerIndicator.setViewPager(mViewPager);
								// 这里只有一张图的时候不显示指示器
								if (mPagerList.size() < 2)
									mPagerIndicator.setVisibility(View.INVISIBLE);
							}
						}
					}

					@Override
					public void failure(RetrofitError error) {
						String message = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);

						Toast.makeText(MainActivity.getInstance(), message,
								Toast.LENGTH_SHORT).show();

					}
				});
	}

	/**
	 * Starts the banner rotation one interval after the screen returns.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Removing first keeps a single pending playTask, so repeated resumes do not speed up the
		// rotation.
		mHandler.removeCallbacks(playTask);
		mHandler.postDelayed(playTask, PLAY_INTERVAL);
	}

	/**
	 * Stops the rotation while the activity is stopped; the next onResume restarts it.
	 */
	@Override
	public void onStop() {
		super.onStop();
		mHandler.removeCallbacks(playTask);
	}

	/**
	 * Applies a city chosen in CityActivity: it stores the city's server id and name, shows the
	 * name, empties the list and runs the distance load with the current sortway, whichever tab is
	 * selected.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Backing out of the picker (RESULT_CANCELED) changes nothing. Any other result code is
		// handled.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case CITY:
				// Nothing changes unless the result carries a city extra.
				if (data.getExtras() != null
						&& data.getExtras().containsKey("city")) {
					City city = (City) data.getExtras().get("city");
					cityId = city.getServerId();
					cityName = city.getName();
					tvUserLocation.setText(cityName);
					// Clearing first means a failed load leaves an empty list rather than the
					// previous city's venues.
					indoorBars.clear();
					loadIndoorBarCourses(cityId);
				}
			}
		}
	}
}
