/*
 * Shows one course: its picture, star rating, review count and a strip of dates. For the chosen
 * date it lists the tee times the server returns, one page at a time. onCreate reads a Merchant
 * from the "COURSE" extra, selects the date at index 1, and requests the review statistics and the
 * first page of tee times. Choosing another date, pulling to refresh and loading more each reset
 * or step mCurrentPage and call initTeeTime again, which merges each response into the shared
 * teeTimes list. Tapping a tee time opens CourseFacilitatorActivity for a result, and a result
 * other than cancelled closes this screen with RESULT_OK.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.adapter.DayChoseAdapter;
import com.torvolio.gqt.adapter.TeeTimeAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.callback.CoursesCallBack;
import com.torvolio.gqt.callback.OrderCallBack;
import com.torvolio.gqt.model.Course;
import com.torvolio.gqt.model.DateChose;
import com.torvolio.gqt.model.Merchant;
import com.torvolio.gqt.model.TeeTime;
import com.torvolio.gqt.modeltype.CommenEvalautionType;
import com.torvolio.gqt.modeltype.CourseType;
import com.torvolio.gqt.services.CourseService;
import com.torvolio.gqt.services.OrderService;
import com.torvolio.gqt.utils.DateUtil;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.ImageTools;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.torvolio.gqt.widgets.MyListView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CourseDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshLayout.OnRefreshListener {

	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	@InjectView(R.id.picture_view)
	ImageView imgPicture;
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.top_right_btn)
	ImageView mRightBtn;
	@InjectView(R.id.gridview)
	GridView gvDateChose;
	@InjectView(R.id.current_date)
	TextView tvCurrentDate;
	@InjectView(R.id.listview)
	MyListView myListView;
	@InjectView(R.id.course_call)
	ImageView imgCall;
	@InjectView(R.id.pull_refresh_view)
	PullToRefreshLayout mPullRefreshScrollView;
	@InjectView(R.id.ratingbar)
	RatingBar ratingBar;
	@InjectView(R.id.evaluation_number)
	TextView tvEvaluationNumber;
	@InjectView(R.id.ratingbar_view)
	View viewratingbar;


	private CourseService mCourseService;

	private DayChoseAdapter adapter;

	private Course course;

	private Merchant merchant;

	private TeeTimeAdapter teeAdapter;

	private OrderService mOrderService;

	/**
	 * The initial empty list is replaced in onCreate by DateUtil's list; index 1 of that list is
	 * the date selected at start.
	 */
	private ArrayList<DateChose> dates = new ArrayList<DateChose>();

	/**
	 * Starts at 1 to match the dates.get(1) and changeDateselect(1) calls in onCreate, so a tap on
	 * that date at start does not reload.
	 */
	private int currentSelect = 1;

	/**
	 * The one list the tee adapter shows. A page-1 response replaces its contents, and later pages
	 * are appended to it.
	 */
	private ArrayList<TeeTime> teeTimes = new ArrayList<TeeTime>();

	/**
	 * The page number sent to loadTeeTime. Load-more raises it before the request, and the
	 * callback lowers it again when that page fails or comes back empty.
	 */
	private int mCurrentPage = 1;

	private DateChose currentDateChose;

	/**
	 * Kept in step with currentSelect and currentDateChose: this string is sent to the server,
	 * while currentDateChose is passed on to CourseFacilitatorActivity.
	 */
	private String selectDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_detail);
		ButterKnife.inject(this);
		mCourseService = ApiServices.getsCourseService();
		dates = DateUtil.get7DaysFormat();
		// get(1) needs DateUtil's list to hold at least two entries, or it throws
		// IndexOutOfBoundsException.
		selectDate = dates.get(1).getDate();
		currentDateChose = dates.get(1);
		adapter = new DayChoseAdapter(CourseDetailActivity.this, dates);
		gvDateChose.setAdapter(adapter);
		mOrderService = ApiServices.getsOrderService();
		mPullRefreshScrollView.setOnRefreshListener(this);
		// Flags the entry at index 1 as selected on the shared DateChose objects that the date
		// adapter reads, and shows its year and month above the grid.
		changeDateselect(1);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			merchant = (Merchant) b.get("COURSE");
			mTopTitle.setText(merchant.getName());
			imgPicture.setOnClickListener(this);
			gvDateChose.setOnItemClickListener(this);
			imgCall.setOnClickListener(this);
			viewratingbar.setOnClickListener(this);
			// A null or empty star string counts as "0". For example, "4.5" gives a rating of
			// 4.5f, while a non-numeric string makes Float.valueOf throw NumberFormatException.
			ratingBar.setRating(Float.valueOf(TextUtils.isEmpty(merchant.getStar()) ? "0" : merchant.getStar()));
			viewratingbar.setOnClickListener(this);
			// Only the first image is loaded, at a URL made by appending its file name to a fixed
			// base; with no images a bundled drawable is shown instead.
			if (merchant.getImages() != null && merchant.getImages().size() > 0) {
				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.displayImage("http://test.example/static/" + merchant.getImages().get(0).getFileName(), imgPicture,
						MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
			} else {
				imgPicture.setImageDrawable(getResources().getDrawable(R.drawable.defult));
			}
			getEvaluationNum();
			mRightBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_location));
			mRightBtn.setOnClickListener(this);
		}
		teeAdapter = new TeeTimeAdapter(CourseDetailActivity.this, teeTimes);
		myListView.setAdapter(teeAdapter);
		initTeeItemClick();
		initTeeTime();
	}

	private void initTeeTime() {
		DialogUtils.showProgressDialog(CourseDetailActivity.this, "数据加载中...");
		mCourseService.loadTeeTime(merchant.getId(), selectDate,mCurrentPage, new CoursesCallBack<CourseType>(null) {
			@Override
			public void success(CourseType data, Response response) {
				DialogUtils.hideProgressDialog();
				if (data.isResult()) {
					if (data != null) {
						// course is stored even when it has no tee times, so the picture and route
						// buttons start working after the first successful response that carries a
						// course.
						course = data.getCourse();
						if (course != null && course.getTeeTimes() != null && course.getTeeTimes().size() > 0) {
							// Clearing on page 1 makes a date change or a pull-to-refresh replace
							// the list instead of appending to the old rows.
							if (mCurrentPage == 1) {
								teeTimes.clear();
							}
							teeTimes.addAll(course.getTeeTimes());
							teeAdapter.setData(teeTimes);
							teeAdapter.notifyDataSetChanged();
						} else {
							// An empty later page undoes the advance: a load-more that moved from
							// 3 to 4 and got nothing returns to 3. An empty page 1 empties the list.
							if (mCurrentPage > 1) {
								mCurrentPage = mCurrentPage - 1;
							} else {
								teeTimes.clear();
								teeAdapter.notifyDataSetChanged();
							}
						}
					}
					// Shown only when the list is empty after the response is merged. An empty
					// later page keeps the rows already loaded, so no toast appears in that case.
					if (teeTimes == null || teeTimes.size() == 0) {
						Toast.makeText(CourseDetailActivity.this, "很抱歉，该球场暂时没有可预订的球位，您可以选择其他时间预订。", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					// A response the server marks as failed undoes a load-more advance in the same
					// way as a network failure, and leaves the list unchanged.
					if (mCurrentPage > 1) {
						mCurrentPage = mCurrentPage - 1;
					}
				}
			}

			@Override
			public void failure(RetrofitError error) {
				DialogUtils.hideProgressDialog();
				if (mCurrentPage > 1) {
					mCurrentPage = mCurrentPage - 1;
				}
				String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				Toast.makeText(CourseDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void initViews() {
		super.initViews();
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.picture_view:
			if (course != null) {
				Intent goViewPager = new Intent(CourseDetailActivity.this, TeacherPicsActivity.class);
				goViewPager.putExtra("PIC", course.getImages());
				goViewPager.putExtra("TITLE", course.getName());
				startActivity(goViewPager);
			}
			break;
		case R.id.top_left_btn:
			onBackPressed();
			finish();
			break;
		case R.id.top_right_btn:
			if (course != null) {
				Intent goRoute = new Intent(CourseDetailActivity.this, RoutePlanActivity.class);
				goRoute.putExtra("lat", course.getLat());
				goRoute.putExtra("lng", course.getLng());
				startActivity(goRoute);
			}
			break;
		case R.id.course_call:
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			// A missing number gives the bare "tel:" URI.
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
					Uri.parse(new StringBuilder("tel:").append(TextUtils.isEmpty(merchant.getTel()) ? "" : merchant.getTel()).toString()));
			startActivity(phoneIntent);
			break;
		case R.id.ratingbar_view:
			Intent goEvaluation = new Intent(CourseDetailActivity.this, CommenEvaluationAllActivity.class);
			goEvaluation.putExtra("id", merchant.getId());
			startActivity(goEvaluation);
			break;
		default:
			break;
		}
	}

	private void changeDateselect(int position) {
		// Exactly one entry ends up flagged. A position outside the list clears every flag and
		// leaves the date text as it was.
		for (int i = 0; i < dates.size(); i++) {
			if (position == i) {
				dates.get(i).setHasSelected(true);
				tvCurrentDate.setText(dates.get(i).getYearMonth());
			} else {
				dates.get(i).setHasSelected(false);
			}
		}
	}

	/**
	 * Request code for the tee time booking screen; onActivityResult acts only on this code.
	 */
	public static final int FACILITATOR = 1;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The paging state and the list are reset before the new request, so the page-1 response
		// for the new date replaces the old date's rows instead of being added to them.
		if (currentSelect != position) {
			mCurrentPage = 1;
			teeTimes.clear();
			teeAdapter.setData(teeTimes);
			teeAdapter.notifyDataSetChanged();
			currentSelect = position;
			changeDateselect(position);
			currentDateChose = dates.get(position);
			adapter.notifyDataSetChanged();
			selectDate = dates.get(position).getDate();
			initTeeTime();
		}
	}

	private void initTeeItemClick() {
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(CourseDetailActivity.this,CourseFacilitatorActivity.class);
				intent.putExtra("courseName", course.getName());
				intent.putExtra("courseId", course.getId());
				// The position indexes teeTimes, the same list the tee adapter displays, so the
				// row tapped and the TeeTime sent match.
				intent.putExtra("tee", teeTimes.get(position));
				intent.putExtra("date", currentDateChose);
				startActivityForResult(intent, FACILITATOR);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled booking keeps this screen open. Any other result
		// closes it with RESULT_OK so the caller can close too.
		if (resultCode == RESULT_CANCELED) return;
		switch (requestCode) {
			case FACILITATOR:
				setResult(RESULT_OK);
				finish();
				break;
			default:
				break;
		}
	}

	private void getEvaluationNum() {
		mOrderService.queryCommentsNumStarByMerchant(merchant.getId(), new OrderCallBack<CommenEvalautionType>(this) {

			@Override
			public void success(CommenEvalautionType data, Response response) {
				if (data.isResult()) {
					// An empty average level becomes a rating of 0. The value from the server
					// replaces the star value set from the merchant in onCreate.
					float rating = TextUtils.isEmpty(data.getEvalaution().getAvgLevel()) ? 0.0f : Float.valueOf(data
							.getEvalaution().getAvgLevel());
					ratingBar.setRating(rating);
					tvEvaluationNumber.setText(data.getEvalaution().getSumNum());
				} else {
					tvEvaluationNumber.setText("0");
				}
			}

			@Override
			public void failure(RetrofitError error) {
				String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				Toast.makeText(CourseDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// The refresh indicator is closed 3000 ms later whether or not the request has finished by
		// then.
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				pullToRefreshLayout.refreshFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 3000);
		// A refresh goes back to page 1 for the same selected date, so its result replaces the
		// whole list.
		mCurrentPage = 1;
		initTeeTime();
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				pullToRefreshLayout.loadmoreFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 3000);
		// The page is advanced before the request is sent. initTeeTime's callback steps it back if
		// that page fails or comes back empty, so the next load-more asks for the same page again.
		mCurrentPage++;
		initTeeTime();
	}
}
