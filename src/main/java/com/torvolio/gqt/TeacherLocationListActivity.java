/*
 * Shows a screen listing nearby teacher classes for the user's city, with a rotating image banner
 * and three sort tabs (time, price, evaluation) above a pull-to-refresh list. Views are bound in
 * onCreate, then initViews selects the time tab, which resolves the city id from latitude and
 * longitude if needed and loads teachers. The other tabs, pull refresh, keyword search and a city
 * picked in CityActivity all reload the one shared teacherClasses list that the adapter displays.
 * A Handler reposts playTask every 3000 ms while the activity is between onResume and onStop to
 * advance the banner.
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
import com.torvolio.gqt.adapter.MyPagerAdapter;
import com.torvolio.gqt.adapter.TeacherLocationAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.callback.CityInfoCallBack;
import com.torvolio.gqt.callback.TeacherCallBack;
import com.torvolio.gqt.callback.ViewPagerPicCallBack;
import com.torvolio.gqt.model.City;
import com.torvolio.gqt.model.CityInfo;
import com.torvolio.gqt.model.TeacherClass;
import com.torvolio.gqt.model.ViewPagerPic;
import com.torvolio.gqt.modeltype.CityInfoType;
import com.torvolio.gqt.modeltype.TeacherClassType;
import com.torvolio.gqt.modeltype.ViewPagerPicType;
import com.torvolio.gqt.services.TeacherService;
import com.torvolio.gqt.services.ViewPagerImgService;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TeacherLocationListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener{

	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	@InjectView(R.id.top_right_btn)
	ImageView mRightBtn;
	@InjectView(R.id.user_location)
	TextView tvUserLocation;
	@InjectView(R.id.btn_search)
	ImageView btnSearch;
	@InjectView(R.id.search_name)
	EditText edtName;
	@InjectView(R.id.btn_clear)
	ImageView btnClear;
	/**
	 * Not injected: it is the inner ListView taken from mPullToRefreshListView in initViews, and
	 * must be set before initListView and initData use it.
	 */
	ListView listView;
	@InjectView(R.id.listview)
	PullToRefreshListView mPullToRefreshListView;

	private MyApplication appContext;

	private TeacherLocationAdapter adapter;
	/**
	 * Shared by every loader and by the adapter; loaders clear and refill it in place, and
	 * onItemClick indexes into it.
	 */
	private ArrayList<TeacherClass> teacherClasses = new ArrayList<TeacherClass>();
	private TeacherService mTeacherService;
	/**
	 * Set to 1 before each reload; the callbacks step it back by one on failure or an empty page
	 * only when it is above 1, so it never drops below 1.
	 */
	private int mCurrentPage = 1;

	@InjectView(R.id.teach_time)
	ImageView imgTeachTime;
	@InjectView(R.id.teach_price)
	ImageView imgTeachPrice;
	@InjectView(R.id.teach_evaluation)
	ImageView imgEvaluation;
	@InjectView(R.id.view_time)
	View viewTime;
	@InjectView(R.id.view_price)
	View viewPrice;
	@InjectView(R.id.view_evaluation)
	View viewEvaluation;
	@InjectView(R.id.text_time)
	TextView tvTime;
	@InjectView(R.id.text_price)
	TextView tvPrice;
	@InjectView(R.id.text_evaluation)
	TextView tvEvaluation;

	/**
	 * Refers to this same activity; it is passed to MyPagerAdapter from inside the banner
	 * callback.
	 */
	private TeacherLocationListActivity sInstance;

	/**
	 * Request code for the CityActivity launch, matched in onActivityResult.
	 */
	public final static int CITY = 10;
	private String cityName = "";
	/**
	 * Stays null until getCityInfo or a city picked in CityActivity fills it; every check uses
	 * TextUtils.isEmpty, so null and "" are treated alike.
	 */
	private String cityId = null;
	/**
	 * The current sort code: "1" for the time tab, "2" for price and "3" for evaluation, as set in
	 * changeStatus and sent to loadClassBySort.
	 */
	private String sortway = "1";
	private ViewPagerImgService viewPagerImgService;

	@InjectView(R.id.viewpager)
	ViewPager mViewPager;
	@InjectView(R.id.viewpager_indicator)
	CirclePageIndicator mPagerIndicator;

	private Handler mHandler = new Handler();
	private static final int PLAY_INTERVAL = 3000;

	/**
	 * Passed unchanged to getPics to pick which banner pictures the server returns.
	 */
	private int type = 4;
	private List<ViewPagerPic> mPagerList = new ArrayList<ViewPagerPic>();
	private MyPagerAdapter mPagerAdapter = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_teacher_list);
		// Must run after setContentView so the layout exists, and before any code touches the
		// injected fields.
		ButterKnife.inject(this);
		addActivity(this);
		sInstance = this;
		mTeacherService = ApiServices.getsTeacherService();
		appContext = MyApplication.getInstance();
		viewPagerImgService = ApiServices.getsViewPagerImgService();

		MobclickAgent.onEvent(this,"teacher");
	}

	@Override
	protected void initViews() {
		super.initViews();

		mTopTitle.setText(getResources().getString(R.string.near_teacher_list));

		listView = mPullToRefreshListView.getRefreshableView();
		initListView();

		initViewPager();

		viewTime.setOnClickListener(this);
		viewPrice.setOnClickListener(this);
		viewEvaluation.setOnClickListener(this);

		mLeftBtn.setOnClickListener(this);
		tvUserLocation.setOnClickListener(this);
		btnClear.setOnClickListener(this);
		btnSearch.setOnClickListener(this);

		if(TextUtils.isEmpty(MyApplication.getsCity())){
			Toast.makeText(this, "城市定位中，请稍候", Toast.LENGTH_SHORT).show();
		}else{
			// The ternary's empty case cannot occur, because this branch runs only when the city
			// is non-empty.
			cityName = TextUtils.isEmpty(MyApplication.getsCity()) ? "" : MyApplication.getsCity();
			// Every 市 character is removed, so a name ending in it is shown without that suffix.
			if (cityName.contains("市")) {
				cityName = cityName.replace("市","");
			}
			tvUserLocation.setText(cityName);
		}
		// Selects the time tab, which also starts the first teacher load, so the list is requested
		// as soon as the views are ready.
		changeStatus(R.id.view_time);
	}

	@Override
	protected void initData() {
		super.initData();

		// The adapter receives the same teacherClasses list that the loaders refill, and each load
		// also passes it back through setData.
		adapter = new TeacherLocationAdapter(this, teacherClasses);
		listView.setAdapter(adapter);

	}

	/**
	 * 更具位置信息转换城市id
	 */
	private void getCityInfo() {
		mTeacherService.loadCurrentCityInfo(appContext.getLatitude(), appContext.getLongitude(), new CityInfoCallBack<CityInfoType>(TeacherLocationListActivity.this) {

			@Override
			public void success(CityInfoType data, Response response) {
				if(!data.isResult()){
					Toast.makeText(TeacherLocationListActivity.this,data.getMessage(), Toast.LENGTH_SHORT).show();
				}else{
					CityInfo info = data.getCityInfo();
					if(info != null && info.getCityId() != null){
						// A city id of "0" from the server means no courses are offered there:
						// only a toast is shown and cityId stays empty, so the next time-tab load
						// will query the location again.
						if (info.getCityId().equals("0")) {
							Toast.makeText(TeacherLocationListActivity.this, "当前城市无教学课程！", Toast.LENGTH_SHORT).show();
						}else {
							// The request is sent before cityId is stored; because the load runs
							// asynchronously, the field is already set when later refreshes check
							// it.
							loadTeachersByCityId(info.getCityId());
							cityId = info.getCityId();
						}

					}
				}
			}

			@Override
			public void failure(RetrofitError error) {
				String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				Toast.makeText(TeacherLocationListActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * 根据城市获取教练
	 * @param id
	 */
	private void loadTeachersByCityId(String id) {
		DialogUtils.showProgressDialog(TeacherLocationListActivity.this, "数据加载中...");
		// The literal "1" is always sent in this call, whatever mCurrentPage holds.
		mTeacherService.loadTeachers(appContext.getLatitude(), appContext.getLongitude(),id, "1", new TeacherCallBack<TeacherClassType>(TeacherLocationListActivity.this) {

			@Override
			public void success(TeacherClassType data, Response response) {
				mPullToRefreshListView.onRefreshComplete();
				DialogUtils.hideProgressDialog();
				if(!data.isResult()){
					if (mCurrentPage > 1) {
						mCurrentPage --;
					}
					Toast.makeText(TeacherLocationListActivity.this,data.getMessage(), Toast.LENGTH_SHORT).show();
				} else {
					if (data.getTeacherClasses() != null && data.getTeacherClasses().size() > 0) {
						// Page 1 replaces the list and later pages append; for example, an empty
						// reply while mCurrentPage is 2 steps it back to 1 and leaves the list
						// unchanged.
						if (mCurrentPage == 1) {
							teacherClasses.clear();
						}
						teacherClasses.addAll(data.getTeacherClasses());
					} else if (mCurrentPage > 1) {
						mCurrentPage --;
					} else {
						// Shown only when page 1 comes back empty; the previous entries are then
						// kept, because clearing happens only inside the non-empty branch.
						Toast.makeText(TeacherLocationListActivity.this, "很抱歉，该城市暂时没有可购买的课程，我们会更加努力补充您的需求。", Toast.LENGTH_SHORT).show();
					}
					// Runs for every successful result, even when nothing was added, so the
					// adapter always redraws from teacherClasses.
					adapter.setData(teacherClasses);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				mPullToRefreshListView.onRefreshComplete();
				DialogUtils.hideProgressDialog();
				if (mCurrentPage > 1) {
					mCurrentPage --;
				}
				String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				Toast.makeText(TeacherLocationListActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
			}

		});
	}

	private void initListView() {

		// Pulling down and pulling up behave the same: both reset to page 1 and reload.
		// imgTeachTime's selected state decides between the city-based load and the sorted load.
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				mCurrentPage = 1;
				if (imgTeachTime.isSelected()) {
					if(TextUtils.isEmpty(cityId)){
						getCityInfo();
					}else{
						loadTeachersByCityId(cityId);
					}
				} else {
					loadClassBySort(sortway);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				mCurrentPage = 1;
				if (imgTeachTime.isSelected()) {
					if(TextUtils.isEmpty(cityId)){
						getCityInfo();
					}else{
						loadTeachersByCityId(cityId);
					}
				} else {
					loadClassBySort(sortway);
				}
			}
		});
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent goIntent = new Intent(this,TeachClassDetailActivity.class);
		// List positions are offset by one from teacherClasses indices, so position 1 opens index
		// 0. The chosen TeacherClass is passed under the "product" extra.
		goIntent.putExtra("product",teacherClasses.get(position-1));
		startActivity(goIntent);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.user_location:
			Intent goCity = new Intent(this, CityActivity.class);
			// The chosen city comes back through onActivityResult with the CITY request code.
			startActivityForResult(goCity, CITY);
			break;
		case R.id.btn_search:
			// Searching only starts when the text box is non-empty; otherwise a toast asks for a
			// name.
			if(TextUtils.isEmpty(edtName.getText())){
				Toast.makeText(this, "请输入球吧名称！", Toast.LENGTH_SHORT).show();
			} else {
				loadSearchResult();
			}
			break;
		case R.id.btn_clear:
			edtName.setText("");
			break;
		case R.id.top_left_btn:
			onBackPressed();
			finish();
			break;
		case R.id.view_evaluation:
			// Each tab first resets to page 1 so that the next result replaces the list instead of
			// appending to it.
			mCurrentPage = 1;
			changeStatus(R.id.view_evaluation);
			break;
		case R.id.view_price:
			mCurrentPage = 1;
			changeStatus(R.id.view_price);
			break;
		case R.id.view_time:
			mCurrentPage = 1;
			changeStatus(R.id.view_time);
			break;
		}

	}

	/**
	 * Exactly one tab ends up selected, shown in green and disabled so it cannot be tapped again;
	 * the other two turn gray and enabled. The time tab loads through the city path, and the price
	 * and evaluation tabs go through loadClassBySort.
	 */
	private void changeStatus(int id) {
		switch (id) {
		case R.id.view_evaluation:
			imgTeachTime.setSelected(false);
			tvTime.setTextColor(getResources().getColor(R.color.color_text_gray));
			imgTeachPrice.setSelected(false);
			tvPrice.setTextColor(getResources().getColor(R.color.color_text_gray));
			imgEvaluation.setSelected(true);
			tvEvaluation.setTextColor(getResources().getColor(R.color.color_green));
			viewTime.setEnabled(true);
			viewPrice.setEnabled(true);
			viewEvaluation.setEnabled(false);
			sortway = "3";
			loadClassBySort(sortway);
			break;
		case R.id.view_price:
			imgTeachTime.setSelected(false);
			tvTime.setTextColor(getResources().getColor(R.color.color_text_gray));
			imgTeachPrice.setSelected(true);
			tvPrice.setTextColor(getResources().getColor(R.color.color_green));
			imgEvaluation.setSelected(false);
			tvEvaluation.setTextColor(getResources().getColor(R.color.color_text_gray));
			viewTime.setEnabled(true);
			viewPrice.setEnabled(false);
			viewEvaluation.setEnabled(true);
			sortway = "2";
			loadClassBySort(sortway);
			break;
		case R.id.view_time:
			imgTeachTime.setSelected(true);
			tvTime.setTextColor(getResources().getColor(R.color.color_green));
			imgTeachPrice.setSelected(false);
			tvPrice.setTextColor(getResources().getColor(R.color.color_text_gray));
			imgEvaluation.setSelected(false);
			tvEvaluation.setTextColor(getResources().getColor(R.color.color_text_gray));
			viewTime.setEnabled(false);
			viewPrice.setEnabled(true);
			viewEvaluation.setEnabled(true);
			sortway = "1";
			// If no city id is known yet it is fetched first, and that request then loads the
			// teachers.
			if(TextUtils.isEmpty(cityId)){
				getCityInfo();
			}else{
				loadTeachersByCityId(cityId);
			}
			break;

		}
	}

	/**
	 * 按关键字搜索
	 */
	private void loadSearchResult() {
		DialogUtils.showProgressDialog(TeacherLocationListActivity.this, "教练课程搜索中...");
		// Search results always replace the whole list and do not use mCurrentPage or the
		// pull-to-refresh state; an empty result keeps the current list and only shows a toast.
		mTeacherService.searchCoache(edtName.getText().toString(), MyApplication.getInstance().getLatitude(), MyApplication.getInstance().getLongitude(), new TeacherCallBack<TeacherClassType>(TeacherLocationListActivity.this){

			@Override
			public void success(TeacherClassType data, Response response) {
				DialogUtils.hideProgressDialog();
				if(!data.isResult()){
					Toast.makeText(TeacherLocationListActivity.this,data.getMessage(), Toast.LENGTH_SHORT).show();
				} else {
					if (data.getTeacherClasses() != null && data.getTeacherClasses().size() > 0) {
						teacherClasses.clear();
						teacherClasses.addAll(data.getTeacherClasses());
						adapter.setData(teacherClasses);
						adapter.notifyDataSetChanged();
					} else {
						Toast.makeText(TeacherLocationListActivity.this, "搜索无此教练或课程!", Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void failure(RetrofitError error) {
				DialogUtils.hideProgressDialog();
				String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				Toast.makeText(TeacherLocationListActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 按关指定条件搜索
	 */
	private void loadClassBySort(String sortWay) {
		// Without a city id no request is made and only a toast is shown.
		if(TextUtils.isEmpty(cityId)){
			Toast.makeText(this, "当前城市无球场！", Toast.LENGTH_SHORT).show();
		} else {
			DialogUtils.showProgressDialog(this, "数据加载中...");
			mTeacherService.loadClassBySort(sortWay, appContext.getLatitude(), appContext.getLongitude(), cityId, new TeacherCallBack<TeacherClassType>(TeacherLocationListActivity.this){

				@Override
				public void success(TeacherClassType data, Response response) {
					mPullToRefreshListView.onRefreshComplete();
					DialogUtils.hideProgressDialog();
					if(!data.isResult()){
						if (mCurrentPage > 1) {
							mCurrentPage --;
						}
						Toast.makeText(TeacherLocationListActivity.this,data.getMessage(), Toast.LENGTH_SHORT).show();
					} else {
						if (data.getTeacherClasses() != null && data.getTeacherClasses().size() > 0) {
							// Unlike loadTeachersByCityId, an empty page-1 reply here shows no
							// message and leaves the list as it was.
							if (mCurrentPage == 1) {
								teacherClasses.clear();
							}
							teacherClasses.addAll(data.getTeacherClasses());
							adapter.setData(teacherClasses);
							adapter.notifyDataSetChanged();
						} else if (mCurrentPage > 1) {
							mCurrentPage --;
						}
					}
				}

				@Override
				public void failure(RetrofitError error) {
					mPullToRefreshListView.onRefreshComplete();
					DialogUtils.hideProgressDialog();
					if (mCurrentPage > 1) {
						mCurrentPage --;
					}
					String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
					Toast.makeText(TeacherLocationListActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
				}

			});
		}
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		// The callback is built with a null context, so its toasts use MainActivity.getInstance()
		// instead of this activity.
		viewPagerImgService.getPics(type, new ViewPagerPicCallBack<ViewPagerPicType>(null){

			@Override
			public void success(ViewPagerPicType data, Response response) {
				if(!data.isResult()){
					Toast.makeText(MainActivity.getInstance(),data.getMessage(), Toast.LENGTH_SHORT).show();
				}else{
					List<ViewPagerPic> viewPagerPics = data.getViewPagerPics();
					if(viewPagerPics != null && viewPagerPics.size() > 0){
						mPagerList.clear();
						mPagerList.addAll(viewPagerPics);

						// Adapter and indicator are rebuilt only when pictures arrive; an empty
						// reply leaves the pager as it was.
						mPagerAdapter = new MyPagerAdapter(sInstance);
						mPagerAdapter.setmPagerList(mPagerList);
						mViewPager.setAdapter(mPagerAdapter);
						mPagerIndicator.setViewPager(mViewPager);

						// With a single picture the indicator is hidden but still takes up its
						// space.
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
	 * Moves the banner forward one page and wraps around after the last: with three pictures it
	 * goes 0, 1, 2, 0. The move goes through the indicator, which drives mViewPager. The task
	 * posts itself again only while pictures exist, so if it runs before any load, the cycle stops
	 * until the next onResume.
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
				mHandler.postDelayed(playTask, PLAY_INTERVAL);
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Removing any pending run before posting keeps only one timer cycle active, even after
		// repeated resumes.
		mHandler.removeCallbacks(playTask);
		mHandler.postDelayed(playTask, PLAY_INTERVAL);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops the banner cycle while the activity is not visible; onResume starts it again.
		mHandler.removeCallbacks(playTask);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick changes nothing. Any other result code goes on to read data, which is
		// expected to be non-null.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		case CITY:
			if (data.getExtras() != null && data.getExtras().containsKey("city")) {
				City city = (City) data.getExtras().get("city");
				// The city's server id replaces cityId; the list is cleared and reloaded from page
				// 1 with the city-based load, whichever sort tab is selected.
				cityId = city.getServerId();
				cityName = city.getName();
				tvUserLocation.setText(cityName);

				mCurrentPage = 1;
				teacherClasses.clear();
				loadTeachersByCityId(cityId);
			}
			break;
		default:
			break;
		}
	}

}
