/*
 * Shows one teacher class and its comments, and leads on to payment, a route plan or the teacher's
 * profile. onCreate binds the views, builds the comment adapter and works out itemId from the
 * "product" extra. getClassDetail then fetches the class, keeps the first returned entry in
 * teacherClass and calls updateView, which fills the views, registers the click listeners and
 * calls loadEvaluation to fetch comments into the adapter. teacherClass and itemId are shared by
 * all of these and by onClick, so the submit, address and teacher views get their listeners only
 * once the details have loaded. Submitting requires a logged-in user, and an item type of "1" must
 * pass verifyOrderHas before the pay screen opens.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.adapter.DrivingRangeEvaluationAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.callback.OrderCallBack;
import com.torvolio.gqt.callback.TeacherCallBack;
import com.torvolio.gqt.model.CommenEvalaution;
import com.torvolio.gqt.model.Product;
import com.torvolio.gqt.model.TeacherClass;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.BaseModelType;
import com.torvolio.gqt.modeltype.CommenEvalautionsType;
import com.torvolio.gqt.modeltype.TeacherClassType;
import com.torvolio.gqt.services.OrderService;
import com.torvolio.gqt.services.TeacherService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.DateUtil;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.ImageTools;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.torvolio.gqt.widgets.MyListView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 
 * @Description:课程详情
 *
 */
public class TeachClassDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Assigned by ButterKnife.inject(this) in onCreate; each annotated view must exist in the
	 * inflated layout or inject throws.
	 */
	@InjectView(R.id.class_price_include)
	TextView tvPriceInclude;
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.teacher_name)
	TextView tvTeacherName;
	@InjectView(R.id.teacher_info_view)
	View viewTeacherInfo;
	@InjectView(R.id.class_address_view)
	View viewAddress;
	@InjectView(R.id.class_desc)
	TextView tvDesc;
	@InjectView(R.id.btn_submit)
	Button btnSubmit;
	@InjectView(R.id.user_photo)
	ImageView imgPhoto;
	@InjectView(R.id.course_adress)
	TextView tvCourseAddress;
	@InjectView(R.id.class_start_time)
	TextView tvStartTime;
	@InjectView(R.id.course_name)
	TextView tvCourseName;
	@InjectView(R.id.teach_class_name)
	TextView tvClassName;
	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	@InjectView(R.id.class_price)
	TextView tvPrice;
	/**
	 * Hidden when the screen is opened with a "from" extra of "order".
	 */
	@InjectView(R.id.view_bottom_all)
	View viewBottom;
	@InjectView(R.id.class_apply_info)
	TextView tvApplyInfo;
	@InjectView(R.id.listview)
	MyListView listview;
	

	private DrivingRangeEvaluationAdapter adapter;
	private OrderService mOrderService;
	private UserServiceImpl mUserServiceImpl;
	private TeacherService mTeacherService;
	/**
	 * Read in onCreate and read again on each submit click, so a login made after this screen
	 * opened is noticed.
	 */
	private User user;
	private Product product;
	/**
	 * Set from the extras only when no "from" key is present; in every case a successful
	 * getClassDetail replaces it with the first entry the server returns.
	 */
	private TeacherClass teacherClass;

	/**
	 * Key sent to both getClassInfo and loadProductComments; it stays empty when the activity
	 * starts without extras, and then no request is made.
	 */
	private String itemId = ""; // 商品id

	/**
	 * Starts empty and is shared with the adapter. A non-empty server result replaces this
	 * reference, and an empty one clears whichever list it holds at that point.
	 */
	private ArrayList<CommenEvalaution> evalautions= new ArrayList<CommenEvalaution>(); // 评论数据集合


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_detail);
		// Must follow setContentView, since the injected views are looked up in the layout it
		// inflates.
		ButterKnife.inject(this);
		addActivity(this);
		mUserServiceImpl = UserServiceImpl.getInstance(this);
		user = mUserServiceImpl.getCurrentUser();
		mTeacherService = ApiServices.getsTeacherService();
		mOrderService = ApiServices.getsOrderService();
        adapter = new DrivingRangeEvaluationAdapter(this, evalautions);
        listview.setAdapter(adapter);
	    
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// With a "from" key the "product" extra is read as a Product and its getId gives the
			// item; a "from" of "order" also hides the bottom bar.
			if (extras.containsKey("from")) {
				product = (Product) extras.get("product");
				if (extras.getString("from").equals("order")) {
					itemId = product.getId();
					getClassDetail();
					viewBottom.setVisibility(View.GONE);
				} else {
					product = (Product) extras.get("product");
					itemId = product.getId();
					getClassDetail();
				}
			} else {
				// Without "from", the same extra is a TeacherClass, and its getItemId is used
				// instead of getId.
				teacherClass = (TeacherClass) extras.get("product");
				itemId = teacherClass.getItemId();
				getClassDetail();
			}

		}

	}

	/**
	 * Called only from the getClassDetail success callback, after teacherClass has been set.
	 */
	private void updateView() {
		tvClassName.setText(teacherClass.getName());
		tvTeacherName.setText(teacherClass.getMerchantName());
		tvCourseName.setText(teacherClass.getSaleMerchantName());
		tvCourseAddress.setText(teacherClass.getSaleMerchantAddress());
		// A space separates the date from the week label returned by DateUtil.getWeek, while the
		// time follows that label with no separator.
		tvStartTime.setText(teacherClass.getStartDate() + " " + DateUtil.getWeek(teacherClass.getStartWeek())
				+ teacherClass.getStartTime());
		// A price of "200" reads "200/人".
		tvPrice.setText(teacherClass.getPrice() + "/人");
		tvPriceInclude.setText(teacherClass.getTips());
		// Applied count is stock minus remain. For example, stock "20" and remain "5" show
		// "15/20". Both values must parse as integers, or NumberFormatException is thrown. An empty
		// one leaves the count blank.
		tvApplyInfo.setText(TextUtils.isEmpty(teacherClass.getStock()) || TextUtils.isEmpty(teacherClass.getRemain()) ? ""
				: (Integer.valueOf(teacherClass.getStock()) - Integer
				.valueOf(teacherClass.getRemain())) + "/" + teacherClass.getStock());
		tvDesc.setText(teacherClass.getDesc());
		// These listeners are registered only here, so onClick handles these views only after
		// teacherClass is loaded.
		viewTeacherInfo.setOnClickListener(this);
		viewAddress.setOnClickListener(this);
		ImageLoader imageLoader = ImageLoader
				.getInstance();
		// A non-empty logo name is appended to the image host path and loaded with
		// simpleImageLoadingListener, which rounds the bitmap. An empty one passes an empty URI
		// with the animate-first listener, leaving the configured display options to decide what
		// imgPhoto shows.
		if (!TextUtils.isEmpty(teacherClass.getLogo())) {
			String url = "http://img.example/static/" + teacherClass.getLogo();
			imageLoader.displayImage(url, imgPhoto,
					MyApplication.getInstance().getOptions(),
					simpleImageLoadingListener);
		} else {
			imageLoader.displayImage("", imgPhoto,
					MyApplication.getInstance().getOptions(),
					ImageTools.getAnimateFirstDisplayListener());
		}

		btnSubmit.setOnClickListener(this);
		
		// Comments are fetched only after the details are shown, so the two progress dialogs
		// appear one after the other.
		loadEvaluation();
	}

	@Override
	protected void initViews() {
		super.initViews();
		// The back button is wired here rather than in updateView, so it does not wait for the
		// details to load.
		mLeftBtn.setOnClickListener(this);
		mTopTitle.setText("课程详情");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			finish();
			break;
		case R.id.btn_submit:
			// The user is fetched again; with no user the login screen opens and no order check
			// runs.
			user = mUserServiceImpl.getCurrentUser();
			if (user == null) {
				Intent goLogin = new Intent(this, LoginActivity.class);
				startActivity(goLogin);
			} else {
				// 类型为"1"时先校验订单
				if(teacherClass != null && !TextUtils.isEmpty(teacherClass.getItem_type())){
					// Reached only when teacherClass is loaded and has a non-empty item type;
					// otherwise the click has no effect.
					if (teacherClass.getItem_type().equals("1")) {
					 verifyOrderHas();
					
					} else {
						// Any other non-empty type goes straight to the pay screen, with
						// teacherClass under the "product" key.
						Intent goPay = new Intent(this,
								TeacherClassOrderPayActivity.class);
						goPay.putExtra("product", teacherClass);
						startActivity(goPay);
					}
				}
			}

			break;
		case R.id.class_address_view:
			 // The route screen opens only when both coordinates are non-empty; they are passed on
			 // as strings under "lat" and "lng".
			 if (!TextUtils.isEmpty(teacherClass.getSaleMerchantLat()) && !TextUtils.isEmpty(teacherClass.getSaleMerchantLng())) {
				 if(teacherClass != null){
					 Intent goRoute = new Intent(this, RoutePlanActivity.class);
					 goRoute.putExtra("lat", teacherClass.getSaleMerchantLat());
					 goRoute.putExtra("lng", teacherClass.getSaleMerchantLng());
					 startActivity(goRoute);
				 }
			 
			}
			break;

		case R.id.teacher_info_view:
			Intent intent = new Intent(this, TeacherInfoActivity.class);
			intent.putExtra("mid", teacherClass.getMerchantId());
			startActivity(intent);
			break;
		}
	}

	/**
	 * The progress dialog is hidden in both callbacks. A response whose result flag is false is
	 * dropped without a message, leaving the views as they were.
	 */
	private void getClassDetail() {
		DialogUtils.showProgressDialog(this, "数据加载中...");
		mTeacherService.getClassInfo(itemId,
				new TeacherCallBack<TeacherClassType>(null) {
					@Override
					public void success(TeacherClassType data, Response response) {
						DialogUtils.hideProgressDialog();
						if (data.isResult()) {
							teacherClass = data.getTeacherClasses().get(0);
							updateView();
						} 
					}

					@Override
					public void failure(RetrofitError error) {
						DialogUtils.hideProgressDialog();
						String message = RetrofitErrorHelp.getRetrofitErrorMessage(error);
						Toast.makeText(TeachClassDetailActivity.this, message,
								Toast.LENGTH_SHORT).show();
					}
				});
	}
	
	
	/**
	 * 加载服务评论
	 * */
	private void loadEvaluation() {		
		DialogUtils.showProgressDialog(this, "评论加载中...");
		mOrderService.loadProductComments(itemId, new OrderCallBack<CommenEvalautionsType>(null) {
			
			@Override
			public void success(CommenEvalautionsType data, Response response) {
				DialogUtils.hideProgressDialog();
				if (data.isResult()) {
					// 加载评论列表
						if(data.getEvalautions() != null && data.getEvalautions().size() >0){
							// A non-empty list replaces the field and is handed to the adapter, so
							// later clears act on this list.
							evalautions = data.getEvalautions();
							adapter.setData(evalautions);
							adapter.notifyDataSetChanged();
						}else{
							// An empty or missing list clears any comments already shown, then the
							// toast reports that there are none.
							evalautions.clear();
							adapter.setData(evalautions);
							adapter.notifyDataSetChanged();
							Toast.makeText(TeachClassDetailActivity.this, "暂无该产品评论！", Toast.LENGTH_SHORT).show();
						}
						
				} else {
					Toast.makeText(TeachClassDetailActivity.this, data.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void failure(RetrofitError error) {
				DialogUtils.hideProgressDialog();
				String message = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				Toast.makeText(TeachClassDetailActivity.this, message,
						Toast.LENGTH_SHORT).show();
			}
		});
		
	}


	
	/**
	 * 
	 * 校验订单，通过后进入支付页
	 * 
	 */
	private void verifyOrderHas() {
		DialogUtils.showProgressDialog(this, "订单查询中，请稍候...");
		// The check sends the user's token and the class item id. Only a true result opens the pay
		// screen; otherwise the server's message is shown.
		mOrderService.verifyPromotion(user.getToken(), teacherClass.getItemId(),
				new OrderCallBack<BaseModelType>(null) {
					@Override
					public void success(BaseModelType data, Response response) {
						DialogUtils.hideProgressDialog();
						if (data.isResult()) {
							Intent goPay = new Intent(TeachClassDetailActivity.this,
									TeacherClassOrderPayActivity.class);
							goPay.putExtra("product", teacherClass);
							startActivity(goPay);

						} else {
							Toast.makeText(TeachClassDetailActivity.this, data.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						DialogUtils.hideProgressDialog();
						String message = RetrofitErrorHelp.getRetrofitErrorMessage(error);
						Toast.makeText(TeachClassDetailActivity.this, message,
								Toast.LENGTH_SHORT).show();

					}
				});
	}

	/**
	 * Used only for logo URLs. The start, failure and cancel callbacks do nothing, and a null
	 * bitmap returns early, leaving imgPhoto as the display options set it.
	 */
	public SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener() {
		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage == null) {
				return;
			}

			// imgPhoto shows the bitmap returned by ImageTools.getRoundedBitmap instead of the one
			// that was loaded.
			loadedImage = ImageTools.getRoundedBitmap(loadedImage);
			imgPhoto.setImageBitmap(loadedImage);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	};

}
