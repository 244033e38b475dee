/*
 * Shows one indoor bar order. onCreate binds the views, takes the current user and the order
 * service, hands two ticket lists to their adapters and reads the MyOrder extra; loadOrder then
 * asks the service for the order's detail. On a successful answer the detail is kept in
 * orderDetail, and updateView fills the texts, splits the tickets into unused and used lists, sets
 * the status label and wires clicks that open the evaluation, barcode and product detail screens.
 * updateView needs orderDetail set and the adapters created first, which the order of onCreate and
 * the loadOrder callback provides.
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
import com.torvolio.gqt.model.OrderIndoorBarDetail;
import com.torvolio.gqt.model.Product;
import com.torvolio.gqt.model.Ticket;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.OrderIndoorBarDetailType;
import com.torvolio.gqt.services.OrderService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.ImageTools;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.torvolio.gqt.widgets.MyListView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 普通订单
 * 
 */
public class OrderIndoorBarDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Request code for the evaluation screen. This screen shows one order, opened with a MyOrder
	 * under the extra key "order".
	 */
	private static final int EVALUATE = 1;

	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	@InjectView(R.id.btn_submit)
	Button btnSubmit;
	@InjectView(R.id.order_price)
	TextView tvOrderPrice;
	@InjectView(R.id.course_adress)
	TextView tvCourseAddress;
	@InjectView(R.id.pay_way)
	TextView tvPayWay;
	@InjectView(R.id.play_date)
	TextView tvPlayDate;
	@InjectView(R.id.item_price)
	TextView tvItemPrice;
	@InjectView(R.id.coupon_used_list)
	MyListView lvUsed;
	@InjectView(R.id.order_status)
	TextView tvOrderStatus;
	@InjectView(R.id.buy_number)
	TextView tvBuyNumber;
	@InjectView(R.id.order_name)
	TextView tvOrderName;
	@InjectView(R.id.order_note)
	TextView tvNote;
	@InjectView(R.id.coupon_unused_list)
	MyListView lvUnused;
	@InjectView(R.id.order_time)
	TextView tvOrderTime;
	@InjectView(R.id.order_number)
	TextView tvOrderNumber;
	/**
	 * Null until the detail request succeeds. updateView and the product click handler read it
	 * without a null check.
	 */
	private OrderIndoorBarDetail orderDetail;
	/**
	 * Holds tickets with status "0". updateView appends to it and then notifies unusedAdapter;
	 * nothing here ever clears it.
	 */
	private ArrayList<Ticket> couponsUnused = new ArrayList<>();
	/**
	 * Holds tickets with status "1", filled the same way for usedAdapter.
	 */
	private ArrayList<Ticket> couponsUsed = new ArrayList<>();
	private CouponUnusedAdapter unusedAdapter;
	private CouponUsedAdapter usedAdapter;
	private User user;
	private UserServiceImpl mUserServiceImpl;
	private MyOrder order;
	private OrderService mOrderService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_indoor_bar);
		ButterKnife.inject(this);
		mUserServiceImpl = UserServiceImpl.getInstance(this);
		user = mUserServiceImpl.getCurrentUser();
		mOrderService = ApiServices.getsOrderService();
		unusedAdapter = new CouponUnusedAdapter(this, couponsUnused);
		usedAdapter = new CouponUsedAdapter(this, couponsUsed);
		lvUnused.setAdapter(unusedAdapter);
		lvUsed.setAdapter(usedAdapter);
		// Without extras, or when either the order or the current user is null, no request is sent
		// and the screen keeps its empty views.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			order = (MyOrder) b.get("order");
			if (order != null && user != null) {
				loadOrder();
			}
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		mLeftBtn.setOnClickListener(this);
		mTopTitle.setText("订单详情");
	}

	private void loadOrder() {
		// 加载之前显示数据加载状态
		DialogUtils.showProgressDialog(OrderIndoorBarDetailActivity.this,
				"数据加载中...");
		// The request is keyed by the user's token and the order number from the extra. Both
		// callbacks hide the progress dialog before doing anything else.
		mOrderService.loadOrderIndoorBarDetail(user.getToken(),
				order.getOrderNo(),
				new OrderCallBack<OrderIndoorBarDetailType>(null) {
					@Override
					public void success(OrderIndoorBarDetailType data,
							Response response) {
						DialogUtils.hideProgressDialog();
						// A false result shows the server's message. A true result with no detail
						// object shows a fixed failure toast instead of updating the screen.
						if (data.isResult()) {
							// 取到订单信息
							if (data.getOrderIndoorBarDetail() != null) {

								orderDetail = data.getOrderIndoorBarDetail();
								updateView();
							} else {
								Toast.makeText(OrderIndoorBarDetailActivity.this, "获取订单信息失败！",Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(OrderIndoorBarDetailActivity.this,
									data.getMessage(), Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						DialogUtils.hideProgressDialog();
						// Network and HTTP failures are turned into text by RetrofitErrorHelp and
						// shown as a short toast.
						String errorMessage = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						Toast.makeText(OrderIndoorBarDetailActivity.this,
								errorMessage, Toast.LENGTH_SHORT).show();
					}
				});
	}

	// 刷新界面
	protected void updateView() {
		tvBuyNumber.setText(orderDetail.getSize());
		tvItemPrice.setText("￥" + orderDetail.getItemPrice());
		tvOrderName.setText(orderDetail.getItemName());
		tvCourseAddress.setText(orderDetail.getMerchant().getName());
		tvOrderNumber.setText(orderDetail.getOrderNo());
		tvOrderPrice.setText("￥" +orderDetail.getTotalPrice());
		tvOrderTime.setText(orderDetail.getPayDate());
		// Only payType 0 picks the first payment label; every other value, unknown ones included,
		// shows the second.
		tvPayWay.setText(orderDetail.getPayType() == 0 ? "支付宝" : "微信");
		// Keeps the end date up to its first space, so "x y" shows as "x"; a value with no space
		// is shown whole.
		tvPlayDate.setText(orderDetail.getProduct().getEndDate().split(" ")[0]);
		tvNote.setText(orderDetail.getProduct().getTips());
		// Only status "2" reveals the submit button. Its click opens the evaluation screen with
		// the order id and with the title after every "null" substring is removed, so "Lane null"
		// becomes "Lane ".
		if (orderDetail.getStatus().equals("2")) {
			btnSubmit.setVisibility(View.VISIBLE);
			btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OrderIndoorBarDetailActivity.this, CommenEvaluationActivity.class);
					intent.putExtra("orderId", order.getId());
					intent.putExtra("name", order.getTitle().replace("null", ""));
					startActivity(intent);
				}
			});

		}
		ArrayList<Ticket> tickets = orderDetail.getTickets();
		if (tickets != null) {
			// Every ticket is numbered, but a status other than "0" or "1" puts the ticket in
			// neither list.
			for (int i = 0; i < tickets.size(); i++) {
				// Tickets are numbered from 1 in the order the server sent them, whatever their
				// status.
				tickets.get(i).setNumber(String.valueOf(i + 1));
				if (tickets.get(i).getStatus().equals("0")) {
					// 未消费
					String ticketNo = tickets.get(i).getNo();
					// Each unused ticket gets a 400 by 400 QR code of its number. If encoding
					// fails, the trace is printed and the ticket is still listed, just without a
					// bitmap.
					try {
						Bitmap bitmap = ImageTools.encodeAsBitmap(ticketNo,
								BarcodeFormat.QR_CODE, 400, 400);

						if (bitmap != null) {
							tickets.get(i).setCodeBitmap(bitmap);
						}
					} catch (WriterException e) {
						e.printStackTrace();
					}
					couponsUnused.add(tickets.get(i));
				} else if (tickets.get(i).getStatus().equals("1")) {
					// 已消费
					couponsUsed.add(tickets.get(i));
				}

			}
		}
		// An adapter is only notified when its list gained entries; an empty list leaves its view
		// as it was.
		if (couponsUnused.size() > 0) {
			unusedAdapter.notifyDataSetChanged();
		}
		if (couponsUsed.size() > 0) {
			usedAdapter.notifyDataSetChanged();
		}
		// The label covers statuses "1", "2", "3" and "8"; any other status leaves the text and
		// colour the layout gave it. For "1" with three unused tickets, the text is 3 followed by
		// the unused-count suffix.
		switch (orderDetail.getStatus()) {
		case "1":
			if (couponsUnused != null && couponsUnused.size() > 0) {
				tvOrderStatus.setText(couponsUnused.size() + "张未消费");
				tvOrderStatus.setTextColor(getResources().getColor(
						R.color.color_yellow));
			} else {
				tvOrderStatus.setText("未消费");
				tvOrderStatus.setTextColor(getResources().getColor(
						R.color.color_yellow));
			}

			break;

		case "2":
			tvOrderStatus.setText("已消费");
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
		}
		// Opens the barcode screen for the tapped unused ticket. It passes the ticket number plus
		// the play date and name as shown in the text views, which were filled above.
		lvUnused.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(OrderIndoorBarDetailActivity.this,
						BarCodeActivity.class);
				intent.putExtra("ticket", unusedAdapter.getItem(position)
						.getNo());
				intent.putExtra("date", tvPlayDate.getText().toString());
				intent.putExtra("name", tvOrderName.getText().toString());
				startActivity(intent);
			}
		});
		tvOrderName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rebuilds a Product from the order detail's name, prices and product fields, and
				// sends it together with the merchant id and with "from" set to "1".
				Intent goDetail = new Intent(OrderIndoorBarDetailActivity.this,
						IndoorBarProductDetailActivity.class);
				Product product = new Product();
				product.setName(orderDetail.getItemName());
				product.setPrice(orderDetail.getItemPrice());
				product.setOriginPrice(orderDetail.getProduct()
						.getOriginPrice());
				product.setDesc(orderDetail.getProduct().getDesc());
				product.setStartDate(orderDetail.getProduct().getStartDate());
				product.setEndDate(orderDetail.getProduct().getEndDate());
				product.setIsOrder(orderDetail.getProduct().getIsOrder());
				product.setIsRefund(orderDetail.getProduct().getIsRefund());
				product.setTips(orderDetail.getProduct().getTips());
				product.setRemain(orderDetail.getProduct().getRemain());
				product.setStock(orderDetail.getProduct().getStock());
				product.setItem_type(orderDetail.getProduct().getItem_type());
				goDetail.putExtra("COURSE", product);
				goDetail.putExtra("from", "1");
				goDetail.putExtra("MERCHANT_ID",
						orderDetail.getMerchant().getId());
				product.setImages(orderDetail.getProduct().getImages());
				startActivity(goDetail);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The top left button is the only id handled; it runs the back action and then finish.
		case R.id.top_left_btn:
			onBackPressed();
			finish();
			break;
		}
	}
}
