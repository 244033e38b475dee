/*
 * Shows one course order, named by the intent extra "order", after fetching its full detail from
 * the order service. onCreate binds the views and builds the two ticket adapters on this
 * activity's own lists. Only when both an order and a current user exist does it call loadOrder,
 * whose success callback stores the result in classDetail and calls updateView. updateView fills
 * the text views and splits the tickets into an unused list (status "0", each with a QR bitmap)
 * and a used list (status "1"). It then sets the status label and wires the clicks that open the
 * barcode, course and evaluation screens.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.adapter.CouponUnusedAdapter;
import com.torvolio.gqt.adapter.CouponUsedAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.OrderCallBack;
import com.torvolio.gqt.model.MyOrder;
import com.torvolio.gqt.model.OrderTeacherClassDetail;
import com.torvolio.gqt.model.Product;
import com.torvolio.gqt.model.Ticket;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.OrderTeacherClassDetailType;
import com.torvolio.gqt.services.OrderService;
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
 * 课程订单详情页面
 * 
 */
public class OrderClassDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request code passed to startActivityForResult when the evaluation screen is opened.
	 */
	private static final int EVALUATE = 1;
	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.coupon_unused_list)
	MyListView lvUnused;
	@InjectView(R.id.coupon_used_list)
	MyListView lvUsed;
	@InjectView(R.id.order_time)
	TextView tvOrderTime;
	@InjectView(R.id.buy_number)
	TextView tvBuyNumber;
	@InjectView(R.id.pay_way)
	TextView tvPayWay;
	@InjectView(R.id.order_status)
	TextView tvOrderStatus;
	@InjectView(R.id.order_name)
	TextView tvOrderName;
	@InjectView(R.id.course_name)
	TextView tvCourseName;
	@InjectView(R.id.course_adress)
	TextView tvCourseAddress;
	@InjectView(R.id.teacher_name)
	TextView tvTeacherName;
	@InjectView(R.id.play_time)
	TextView tvPlaytime;
	@InjectView(R.id.order_price)
	TextView tvOrderPrice;
	@InjectView(R.id.item_price)
	TextView tvItemPrice;
	@InjectView(R.id.order_number)
	TextView tvOrderNumber;
	@InjectView(R.id.btn_submit)
	Button btnSubmit;
	// 未消费的二维码票据
	private ArrayList<Ticket> couponsUnused = new ArrayList<Ticket>();
	// 已消费的二维码票据
	private ArrayList<Ticket> couponsUsed = new ArrayList<Ticket>();
	/**
	 * Comes from the intent. Its order number drives the detail request, and its id and title are
	 * handed to the evaluation screen.
	 */
	private MyOrder order;
	private CouponUnusedAdapter unusedAdapter;
	private CouponUsedAdapter usedAdapter;
	private User user;
	private UserServiceImpl mUserServiceImpl;
	/**
	 * Stays null until loadOrder succeeds; the click handlers that updateView installs read it
	 * later.
	 */
	private OrderTeacherClassDetail classDetail;
	private OrderService mOrderService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_class);
		ButterKnife.inject(this);
		addActivity(this);
		mUserServiceImpl = UserServiceImpl.getInstance(this);
		user = mUserServiceImpl.getCurrentUser();
		mOrderService = ApiServices.getsOrderService();
		// The adapters wrap these exact list objects, so updateView must add to them in place
		// rather than replace them.
		unusedAdapter = new CouponUnusedAdapter(this, couponsUnused);
		usedAdapter = new CouponUsedAdapter(this, couponsUsed);
		lvUnused.setAdapter(unusedAdapter);
		lvUsed.setAdapter(usedAdapter);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			order = (MyOrder) b.get("order");
			// If either the order or the user is missing, no request is made and the views keep
			// whatever the layout gives them.
			if (order != null && user != null) {
				loadOrder();
			}
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		mTopTitle.setText("订单详情");
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow calls onBackPressed and then finish, so leaving through it always ends
		// this activity.
		case R.id.top_left_btn:
			onBackPressed();
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 加载课程订单
	 */
	private void loadOrder() {
		DialogUtils.showProgressDialog(this, "数据加载中...");
		// The request is keyed by the user's token and the order number; the progress dialog shown
		// above is hidden on both the success and failure paths.
		mOrderService.loadClassOrderDetail(user.getToken(), order.getOrderNo(),
				new OrderCallBack<OrderTeacherClassDetailType>(null) {
					@Override
					public void success(OrderTeacherClassDetailType data,
							Response response) {
						DialogUtils.hideProgressDialog();
						// When the result flag is false or the detail is null, only the dialog is
						// hidden: no message appears and updateView is not called.
						if (data.isResult() && data.getClassDetail() != null) {
							classDetail = data.getClassDetail();
							updateView();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						// On a network or server error, the text from RetrofitErrorHelp is shown
						// as a short toast and the screen stays unfilled.
						DialogUtils.hideProgressDialog();
						String errorMessage = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						Toast.makeText(OrderClassDetailActivity.this,
								errorMessage, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Requires classDetail to be set. The ticket lists are appended to and never cleared here, so
	 * it expects them to be empty; a second call would list every ticket twice.
	 */
	protected void updateView() {
		tvBuyNumber.setText(classDetail.getSize()); // 购买份数
		// Prices are shown with a yuan sign prefixed to the raw value, e.g. an item price of 50
		// shows "￥50".
		tvItemPrice.setText("￥" + classDetail.getItemPrice()); // 单价
		tvOrderName.setText(classDetail.getItemName()); // 课程名
		// Both the product and its sm object must be present; otherwise the course name and
		// address keep their layout text.
		if (classDetail.getProduct() != null
				&& classDetail.getProduct().getSm() != null) {
			tvCourseName.setText(classDetail.getProduct().getSm().getName()); // 申请课程
			tvCourseAddress.setText(classDetail.getProduct().getSm()
					.getAddress()); // 课程地址
		}

		tvOrderNumber.setText(classDetail.getOrderNo()); // 订单号
		tvOrderPrice.setText("￥" + classDetail.getTotalPrice());
		tvOrderTime.setText(classDetail.getPayDate());

		// 0 ALIPAY 1 WXPAY
		tvPayWay.setText(classDetail.getPayType() == 0 ? "支付宝" : "微信"); // 支付方式
		if (classDetail.getProduct() != null) {
			tvPlaytime
					.setText(DateUtil.changeDate2(classDetail.getProduct()
							.getStartDate())); // 上课时间
		}
		tvTeacherName.setText(classDetail.getMerchant().getName());

		// 待评价状态下可去评价
		if (classDetail.getStatus().equals("2")) {
			btnSubmit.setVisibility(View.VISIBLE);
			btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OrderClassDetailActivity.this,
							CommenEvaluationActivity.class);
					intent.putExtra("orderId", order.getId());
					intent.putExtra("name",
							order.getTitle().replace("null", ""));
					startActivityForResult(intent, EVALUATE);
				}
			});
		}

		/** 处理二维码列表 */
		ArrayList<Ticket> tickets = classDetail.getTickets();
		if (tickets != null && tickets.size() != 0) {
			for (int i = 0; i < tickets.size(); i++) {
				// Ticket numbers are 1-based display labels, so the third ticket is numbered "3".
				tickets.get(i).setNumber((i + 1) + "");
				if (tickets.get(i).getStatus().equals("0")) {
					String ticketNo = tickets.get(i).getNo();
					Bitmap bitmap;
					// The ticket number is encoded as a 400×400 QR image. If encoding throws or
					// yields null, the ticket is still listed as unused, just without a bitmap.
					try {
						bitmap = ImageTools.encodeAsBitmap(ticketNo,
								BarcodeFormat.QR_CODE, 400, 400);
						if (bitmap != null) {
							tickets.get(i).setCodeBitmap(bitmap);
						}
					} catch (WriterException e) {
						e.printStackTrace();
					}
					couponsUnused.add(tickets.get(i));
				} else if (tickets.get(i).getStatus().equals("1")) {
					couponsUsed.add(tickets.get(i));
				}
			}
		}
		// The adapters already hold these lists, so notifying them is enough to show the new rows;
		// nothing is notified for an empty list.
		if (couponsUnused.size() > 0) {
			unusedAdapter.notifyDataSetChanged();
		}
		if (couponsUsed.size() > 0) {
			usedAdapter.notifyDataSetChanged();
		}

		switch (classDetail.getStatus()) {
		case "1":
			// For status "1" with two unused tickets, the label reads "2张未消费"; with none, it shows
			// the plain unused label.
			if (couponsUnused == null || couponsUnused.size() <= 0) {
				tvOrderStatus.setText("未消费");
				tvOrderStatus.setTextColor(getResources().getColor(
						R.color.color_yellow));
			} else {
				tvOrderStatus.setText(couponsUnused.size() + "张未消费");
				tvOrderStatus.setTextColor(getResources().getColor(
						R.color.color_yellow));
			}
			break;
		case "2":
			tvOrderStatus.setText("待评价");
			tvOrderStatus.setTextColor(getResources().getColor(
					R.color.color_green));
			break;
		case "3":
			tvOrderStatus.setText("已评价");
			tvOrderStatus.setTextColor(getResources().getColor(
					R.color.color_green));
			break;
		case "8":
			tvOrderStatus.setText("已过期");
			tvOrderStatus.setTextColor(getResources().getColor(
					R.color.color_yellow));
			break;
		// Any other status leaves the label as the layout set it.
		default:
			// 没得状态...
			break;
		}

		// 未消费二维码点击
		lvUnused.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(OrderClassDetailActivity.this,
						BarCodeActivity.class);
				// Date and name are read from the views at click time, so they show what
				// updateView wrote.
				intent.putExtra("ticket", unusedAdapter.getItem(position)
						.getNo());
				intent.putExtra("date", tvPlaytime.getText().toString());
				intent.putExtra("name", tvOrderName.getText().toString());
				startActivity(intent);
			}
		});

		// 点击课程标题
		tvOrderName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a product there is no id to open, so the tap is ignored.
				if (classDetail.getProduct() == null) {
					return;
				}
				Intent intent = new Intent(OrderClassDetailActivity.this,
						TeachClassDetailActivity.class);
				intent.putExtra("from", "order");
				// Only the product id is copied into a fresh Product, so the course screen
				// receives just that id plus the "from" marker "order".
				Product product = new Product();
				product.setId(classDetail.getProduct().getId());
				intent.putExtra("product", product);
				startActivity(intent);
			}
		});
	}
}
