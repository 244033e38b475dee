/*
 * Shows one course order's details. onCreate reads a MyOrder from the launching intent's "order"
 * extra along with the current user, and loadOrder asks OrderService for the full
 * CourseOrderDetail using the user's token and the order number. When the response reports
 * success, the callback stores the detail and updateView fills the labels, sets the status text
 * and colour, and wires the bottom button to a cancel screen (status "1") or an evaluation screen
 * (status "2"). A CANCEL result other than RESULT_CANCELED closes this screen.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.OrderCallBack;
import com.torvolio.gqt.model.CourseOrderDetail;
import com.torvolio.gqt.model.MyOrder;
import com.torvolio.gqt.model.Player;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.CourseOrderDetailType;
import com.torvolio.gqt.services.OrderService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderCourseDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Taken from UserServiceImpl in onCreate; its token authenticates the detail request, and a
	 * null user means nothing is loaded.
	 */
	private User user;
	private UserServiceImpl mUserServiceImpl;
	private OrderService mOrderService;
	@InjectView(R.id.course_name)
	TextView tvCourseName;
	@InjectView(R.id.player_name)
	TextView tvPlayerName;
	@InjectView(R.id.order_time)
	TextView tvOrderTime;
	@InjectView(R.id.order_content)
	TextView tvOrderContent;
	@InjectView(R.id.order_number)
	TextView tvOrderNumber;
	@InjectView(R.id.order_status)
	TextView tvOrderStatus;
	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.item_price)
	TextView tvItemPrice;
	@InjectView(R.id.play_number)
	TextView tvPlayNumber;
	@InjectView(R.id.buy_number)
	TextView tvBuyNumber;
	@InjectView(R.id.play_time)
	TextView tvPlayTime;
	@InjectView(R.id.pay_way)
	TextView tvPayWay;
	@InjectView(R.id.user_mobile)
	TextView tvUserMobile;
	@InjectView(R.id.facilitator_name)
	TextView tvFacilitatorName;
	@InjectView(R.id.order_presentation)
	TextView tvPresentation;
	@InjectView(R.id.order_price)
	TextView tvOrderPrice;
	@InjectView(R.id.btn_cancel)
	Button btnCancel;
	/**
	 * Built up by updateView from the player names; it starts empty and is appended to, not reset.
	 */
	String playerName = "";
	/**
	 * The summary passed in by the caller; its order number drives the request, and its id and
	 * title go to the evaluation screen.
	 */
	private MyOrder order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_course);
		// Binds every @InjectView field; it must follow setContentView because the views are
		// looked up in the layout just set.
		ButterKnife.inject(this);
		addActivity(this);
		mUserServiceImpl = UserServiceImpl.getInstance(this);
		user = mUserServiceImpl.getCurrentUser();
		mOrderService = ApiServices.getsOrderService();
		Bundle b = getIntent().getExtras();
		// Without extras, or without both an order and a logged-in user, no request is made and
		// the labels keep their layout contents.
		if (b != null) {
			order = (MyOrder) b.get("order");
			if(order!=null&&user!=null){
			loadOrder();}
		}

	}

	@Override
	protected void initViews() {
		super.initViews();
		// Relies on mTopTitle and mLeftBtn already being bound by ButterKnife.inject.
		mTopTitle.setText("订单详情");
		mLeftBtn.setOnClickListener(this);
	}

	private void loadOrder() {
		mOrderService.loadCourseOrderDetail(user.getToken(), order.getOrderNo(),
				new OrderCallBack<CourseOrderDetailType>(null) {
					@Override
					public void success(CourseOrderDetailType order,
							Response response) {
						// The parameter named order here is the response and shadows the order
						// field. Only when its result flag is true and it carries a detail is
						// courseOrderDetail replaced and the view refreshed; otherwise the screen
						// stays unchanged with no message.
						if (order.isResult()) {
							if (order.getCourseOrderDetail() != null) {
								courseOrderDetail = order.getCourseOrderDetail();
								updateView();
							}
						}
					}

					@Override
					public void failure(RetrofitError error) {
						String errorMessage = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						// Shows the text from RetrofitErrorHelp as a short toast; the screen stays
						// open with its layout values.
						Toast.makeText(OrderCourseDetailActivity.this,
								errorMessage, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Null until the first successful response. Both button handlers and the course-name click
	 * read it, and the course-name listener is attached only in updateView.
	 */
	private CourseOrderDetail courseOrderDetail;
	/**
	 * Request code for the cancel screen, checked in onActivityResult.
	 */
	public static final int CANCEL = 1;
	public static final int EVALUATE = 2;
	/**
	 * Fills every view from courseOrderDetail, so that field must be set first. Merchant, course
	 * name and agent are dereferenced directly.
	 */
	protected void updateView() {
		tvBuyNumber.setText(courseOrderDetail.getSize());
		tvItemPrice.setText("￥" + courseOrderDetail.getItemPrice());
		// The merchant name is followed directly by the course name, with every literal "null"
		// removed from the course name; for a course name of "null" only the merchant name shows.
		tvCourseName.setText(courseOrderDetail.getMerchant().getName()
				+ courseOrderDetail.getCourseName().replace("null", ""));
		tvOrderNumber.setText(courseOrderDetail.getOrderNo());
		tvOrderPrice.setText("￥" + courseOrderDetail.getTotalPrice());
		tvOrderTime.setText(courseOrderDetail.getPayDate());
		// Pay type 0 selects the first label; any other value, not just 1, selects the second.
		tvPayWay.setText(courseOrderDetail.getPayType() == 0 ? "支付宝" : "微信");
		tvCourseName.setOnClickListener(this);
		tvOrderContent.setText(courseOrderDetail.getService());
		tvPresentation.setText(courseOrderDetail.getRemark());
		// The player count is set only when the list exists; a null list leaves the layout's
		// value.
		if (courseOrderDetail.getPlayers() != null) {
			tvPlayNumber.setText(courseOrderDetail.getPlayers().size()+"");
		}
		tvPlayTime.setText(courseOrderDetail.getTeetime());
		tvUserMobile.setText(courseOrderDetail.getContact());
		tvFacilitatorName.setText(courseOrderDetail.getAgent().getRealName());
		// Status codes other than "1", "2", "3" and "8" set no status text and leave the button as
		// the layout has it.
		switch (courseOrderDetail.getStatus()) {
		case "1":
			tvOrderStatus.setText("未消费");
			tvOrderStatus.setTextColor(getResources().getColor(R.color.color_yellow));
			btnCancel.setVisibility(View.VISIBLE);
			btnCancel.setText("取消预约");
			btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent in = new Intent(OrderCourseDetailActivity.this,
							CourseOrderCancelActivity.class);
					in.putExtra("order", courseOrderDetail);
					// Started for result with CANCEL so that onActivityResult can close this
					// screen when the cancel screen returns something other than RESULT_CANCELED.
					startActivityForResult(in, CANCEL);

				}
			});
			break;
		case "2":
			tvOrderStatus.setText("已消费");
			tvOrderStatus.setTextColor(getResources().getColor(R.color.color_green));
			btnCancel.setVisibility(View.VISIBLE);
			btnCancel.setText("评价订单");
			btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent in = new Intent(OrderCourseDetailActivity.this,
							CommenEvaluationActivity.class);
					// The id and title come from the intent's MyOrder, while the agent name and id
					// come from the loaded detail.
					in.putExtra("orderId", order.getId());
					in.putExtra("from", "course");
					in.putExtra("name", order.getTitle().replace("null", ""));
					in.putExtra("facilitator", courseOrderDetail.getAgent().getRealName());
					in.putExtra("facilitatorId", String.valueOf(courseOrderDetail.getAgent().getId()));
					// Started without requesting a result, so returning from evaluation does not
					// reach onActivityResult.
					startActivity(in);
				}
			});
			break;
		case "3":
			tvOrderStatus.setText("已评价");
			tvOrderStatus.setTextColor(getResources().getColor(R.color.color_green));
			break;
		case "8":
			tvOrderStatus.setText("已过期");
			tvOrderStatus.setTextColor(getResources().getColor(R.color.color_yellow));
			break;
		}
		// Join the player names with commas
		if (courseOrderDetail.getPlayers() != null
				&&courseOrderDetail.getPlayers().size()>0) {
			ArrayList<Player> list = courseOrderDetail.getPlayers();
			// Appends a comma after every name but the last; for names A, B and C, playerName
			// becomes "A,B,C".
			for (int i = 0; i < list.size(); i++) {
				if (i < list.size() - 1) {
					playerName += list.get(i).getName() + ",";
				} else
					playerName += list.get(i).getName();
			}
			tvPlayerName.setText(playerName);
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_CANCELED the screen stays open.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		// Only CANCEL is acted on; any other request code with a non-canceled result is ignored.
		switch (requestCode) {
		case CANCEL:
			finish();
			break;

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back icon runs the normal back handling and then also calls finish.
		case R.id.top_left_btn:
			onBackPressed();
			finish();
			break;
		// This listener is attached only in updateView, so courseOrderDetail is already set
		// whenever this branch runs.
		case R.id.course_name:
			Intent intent = new Intent(OrderCourseDetailActivity.this,
					MyOrderCourseOrderDetail.class);
			intent.putExtra("order", courseOrderDetail);
			startActivity(intent);
			break;

		default:
			break;
		}

	}
}
