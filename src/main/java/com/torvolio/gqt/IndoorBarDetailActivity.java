/*
 * Shows one merchant passed in the launching intent under "COURSE": its name, address, star rating
 * and first picture, a pull-to-refresh list of its products, and a comment count and average
 * rating fetched from the server. onCreate binds the views, fills the header and starts the
 * comment query. initViews wires the list and click handlers, and initData attaches the adapter
 * and loads products. Both network calls answer through callbacks that update the views, and the
 * click handlers open picture, route, dialer, comment and product screens for the same merchant.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.adapter.IndoorBarProductsAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.callback.IndoorBarProductsCallBack;
import com.torvolio.gqt.callback.OrderCallBack;
import com.torvolio.gqt.model.Merchant;
import com.torvolio.gqt.model.Product;
import com.torvolio.gqt.modeltype.CommenEvalautionType;
import com.torvolio.gqt.modeltype.IndoorBarProductType;
import com.torvolio.gqt.services.IndoorBarService;
import com.torvolio.gqt.services.OrderService;
import com.torvolio.gqt.utils.ImageTools;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class IndoorBarDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	@InjectView(R.id.evaluation_number)
	TextView tvEvaluationNumber;
	@InjectView(R.id.picture_view)
	ImageView imgPicture;
	@InjectView(R.id.course_call)
	ImageView imgCall;
	@InjectView(R.id.ratingbar)
	RatingBar ratingBar;
	@InjectView(R.id.ratingbar_view)
	View ratingBarView;
	@InjectView(R.id.listview)
	PullToRefreshListView mPullToRefreshListView;
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	private ListView mListView;
	@InjectView(R.id.top_right_btn)
	ImageView mRightBtn;
	@InjectView(R.id.course_adress)
	TextView tvCourseAddress;
	private IndoorBarService mIndoorBarService;
	private OrderService mOrderService;

	/**
	 * Set from the intent extras in onCreate; loadProducts, the click handlers and
	 * getEvaluationNum all read it, so they rely on extras having been present.
	 */
	private Merchant course;
	/**
	 * Starts at 1. A successful load on page 1 replaces the list, while on later pages results are
	 * appended; failures and empty results step it back by one, never below 1.
	 */
	private int mCurrentPage = 1;
	private IndoorBarProductsAdapter adapter;
	private ArrayList<Product> indoorBarProducts = new ArrayList<Product>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driving_range_detail);
		ButterKnife.inject(this);
		addActivity(this);
		mIndoorBarService = ApiServices.getsIndoorBarService();
		mOrderService=ApiServices.getsOrderService();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			course = (Merchant) extras.get("COURSE");
			tvCourseAddress.setText(course.getAddress());
			mTopTitle.setText(course.getName());
			// This star value is shown first and is replaced by the average from getEvaluationNum
			// when that request succeeds.
			ratingBar.setRating(Float.valueOf(course.getStar()));
			// Only the first image is displayed; with no image list, or an empty one, the default
			// drawable is shown instead.
			if(course.getImages()!=null&&course.getImages().size()>0){
				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.displayImage("http://test.images.example/static/"+course.getImages().get(0).getFileName(), imgPicture,
						MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
			}else{
				imgPicture.setImageDrawable(getResources().getDrawable(R.drawable.defult));
			}	
			getEvaluationNum();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		// mListView is the ListView inside the pull-to-refresh wrapper; initData sets the adapter
		// on it, so initViews must have run before initData.
		mListView = mPullToRefreshListView.getRefreshableView();
		initListView();
		ratingBarView.setOnClickListener(this);
		imgCall.setOnClickListener(this);
		imgPicture.setOnClickListener(this);
		mRightBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_location));
		mRightBtn.setOnClickListener(this);
		mLeftBtn.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		super.initData();
		adapter = new IndoorBarProductsAdapter(this, indoorBarProducts);
		mListView.setAdapter(adapter);
		loadProducts();
	}

	private void loadProducts() {
		// The request carries only the merchant id and the callback; mCurrentPage is not sent and
		// only steers how the response is merged into the list.
		mIndoorBarService.loadProducts(course.getId(), new IndoorBarProductsCallBack<IndoorBarProductType>(this) {
			@Override
			public void success(IndoorBarProductType data, Response response) {
				mPullToRefreshListView.onRefreshComplete();
				if (!data.isResult()) {
					if (mCurrentPage > 1) {
						mCurrentPage -= 1;
					}
					Toast.makeText(IndoorBarDetailActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
				} else {
					if (data.getProducts() != null && data.getProducts().size() > 0) {
						// Example: with mCurrentPage 1 the old items are cleared and the new ones
						// replace them; with 2 they would be appended after the existing items.
						if (mCurrentPage == 1) {
							indoorBarProducts.clear();
						}
						indoorBarProducts.addAll(data.getProducts());
						adapter.setData(indoorBarProducts);
						adapter.notifyDataSetChanged();
					} else {
						// An empty result undoes a page step: from 2 it returns to 1, while at 1
						// it stays put.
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
				String errorMsg = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				Toast.makeText(IndoorBarDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void initListView() {
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Both pull directions wait 3000 ms on the shared mHandler, then reset to page 1
				// and reload, so pulling up reloads from the start just as pulling down does.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mCurrentPage = 1;
						loadProducts();
					}
				}, 3000);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mCurrentPage = 1;
						loadProducts();
					}
				}, 3000);
			}

		});

		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent goIntent = new Intent(this, IndoorBarProductDetailActivity.class);
		goIntent.putExtra("MERCHANT_ID", course.getId());
		// The list position is reduced by one before indexing indoorBarProducts, so position 1
		// opens the first product; this assumes one row sits above the products in the inner
		// ListView.
		goIntent.putExtra("COURSE", indoorBarProducts.get(position - 1));
		startActivity(goIntent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.picture_view:
			Intent goViewPager = new Intent(this, TeacherPicsActivity.class);
			goViewPager.putExtra("PIC", course.getImages());
			goViewPager.putExtra("TITLE", course.getName());
			startActivity(goViewPager);
			break;
		case R.id.top_left_btn:
			// finish is called after onBackPressed to end this activity explicitly.
			onBackPressed();
			finish();

			break;
		case R.id.top_right_btn:
			Intent goRoute = new Intent(this,RoutePlanActivity.class);
			goRoute.putExtra("lat", course.getLat());
			goRoute.putExtra("lng", course.getLng());
			startActivity(goRoute);
			break;
		case R.id.course_call:
			// ACTION_DIAL only opens the dialer with the number filled in; an empty telephone
			// value yields a bare "tel:" URI.
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ (TextUtils.isEmpty(course.getTel()) ? "" : course.getTel())));
			startActivity(phoneIntent);
			break;
		case R.id.ratingbar_view:
			
			Intent intent = new Intent(this,CommenEvaluationAllActivity.class);
			intent.putExtra("id", course.getId());
			startActivity(intent);
			break;

		}
	}
	
	private void getEvaluationNum() {
		mOrderService.queryCommentsNumStarByMerchant(course.getId(),
				new OrderCallBack<CommenEvalautionType>(this) {

					@Override
					public void success(CommenEvalautionType data, Response response) {

						if (data.isResult()) {
							// An empty average level becomes 0; otherwise the string is parsed, so
							// "4.5" sets 4.5 stars, replacing the star value shown from the
							// intent.
							float average = TextUtils.isEmpty(data.getEvalaution().getAvgLevel()) ?0:Float.valueOf(data.getEvalaution().getAvgLevel());
							ratingBar.setRating(average);
							tvEvaluationNumber.setText(data.getEvalaution().getSumNum());							
						}else{
							 // When the result flag is false the count shows 0 and the rating set
							 // in onCreate is left as it is.
							 tvEvaluationNumber.setText("0");
						}

					}

					@Override
					public void failure(RetrofitError error) {
						String errorMsg = RetrofitErrorHelp.getRetrofitErrorMessage(error);
						Toast.makeText(IndoorBarDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
					}
				});
	}

}
