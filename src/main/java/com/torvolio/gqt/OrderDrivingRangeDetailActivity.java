/*
 * Shows a single driving-range order. onCreate binds the views and wires two coupon list adapters
 * to ticket lists owned by this class; when the launching intent carries an order and a user is
 * logged in, loadOrder fetches the detail using the user's token. On success, updateView fills the
 * text fields, splits tickets into unused and used lists, sets the status label, and installs
 * click handlers that open the evaluation, barcode and product screens. The adapters share the two
 * lists with this class, so tickets added in updateView appear once notifyDataSetChanged is
 * called.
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
import com.torvolio.gqt.model.OrderDrivingRangeDetail;
import com.torvolio.gqt.model.Product;
import com.torvolio.gqt.model.Ticket;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.OrderDrivingRangeDetailType;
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
 * Handles only the header back button through its own onClick; every other click goes through an
 * anonymous listener.
 */
public class OrderDrivingRangeDetailActivity extends BaseActivity implements View.OnClickListener{

	private static final int EVALUATE = 1;
	/**
	 * Assigned by ButterKnife.inject in onCreate; left package-private so the injector in this
	 * package can write them.
	 */
	@InjectView(R.id.buy_number) TextView tvBuyNumber;
    @InjectView(R.id.btn_submit) Button btnSubmit;
    @InjectView(R.id.order_note) TextView tvNote;
    @InjectView(R.id.top_title_view) TextView mTopTitle;
    @InjectView(R.id.play_date) TextView tvPlayDate;
    @InjectView(R.id.coupon_unused_list) MyListView lvUnused;
    @InjectView(R.id.pay_way) TextView tvPayWay;
    @InjectView(R.id.order_name) TextView tvOrderName;
    @InjectView(R.id.course_adress) TextView tvCourseAddress;
    @InjectView(R.id.item_price) TextView tvItemPrice;
    @InjectView(R.id.order_number) TextView tvOrderNumber;
    @InjectView(R.id.order_time) TextView tvOrderTime;
    @InjectView(R.id.order_status) TextView tvOrderStatus;
    @InjectView(R.id.order_price) TextView tvOrderPrice;
    @InjectView(R.id.top_left_btn) ImageView mLeftBtn;
    @InjectView(R.id.coupon_used_list) MyListView lvUsed;
    
    
    private OrderService mOrderService;
    private UserServiceImpl mUserServiceImpl;
    private User user;
	private OrderDrivingRangeDetail orderDetail;
	private MyOrder order;

    /**
     * Handed by reference to the adapters in onCreate, so updateView fills these lists instead of
     * replacing them, which keeps each adapter's data in sync.
     */
    private ArrayList<Ticket> couponsUnused = new ArrayList<Ticket>();
    private ArrayList<Ticket> couponsUsed = new ArrayList<Ticket>();

    private CouponUnusedAdapter unusedAdapter;
	private CouponUsedAdapter usedAdapter;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_indoor_bar);
		// Must follow setContentView, since view lookup searches the layout that was just set and
		// throws if a required view is missing.
		ButterKnife.inject(this);
		mUserServiceImpl = UserServiceImpl.getInstance(this);
		user = mUserServiceImpl.getCurrentUser();
		
		mOrderService = ApiServices.getsOrderService();
		unusedAdapter = new CouponUnusedAdapter(this, couponsUnused);
		usedAdapter = new CouponUsedAdapter(this, couponsUsed);
		
		lvUnused.setAdapter(unusedAdapter);
		lvUsed.setAdapter(usedAdapter);
		
		// Without extras, an order, or a logged-in user, the fetch is skipped and the screen keeps
		// its empty layout.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			order = (MyOrder) b.get("order");
			if(order != null && user != null){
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
	
	private void loadOrder() {
		// The progress dialog is hidden in both the success and failure callbacks, so every
		// completed request clears it.
		DialogUtils.showProgressDialog(OrderDrivingRangeDetailActivity.this, "数据加载中，请稍候...");
		mOrderService.loadOrderDrivingRangeDetail(
				user.getToken(), order.getOrderNo(), 
				new OrderCallBack<OrderDrivingRangeDetailType>(null) {
					
					@Override
					public void success(OrderDrivingRangeDetailType data,
							Response response) {
						DialogUtils.hideProgressDialog();
						// A false result shows the server's message, and a true result with no
						// detail object shows a fixed failure toast; only a complete detail
						// reaches updateView.
						if(data.isResult()){
							if(data.getOrderDrivingRangeDetail() != null){
								orderDetail = data.getOrderDrivingRangeDetail();
								updateView();
							}else{
								Toast.makeText(OrderDrivingRangeDetailActivity.this, "获取订单信息失败！", Toast.LENGTH_SHORT).show();
							}
							
						}else{
							Toast.makeText(OrderDrivingRangeDetailActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
						}
						
					}
					
					@Override
					public void failure(RetrofitError error) {
						DialogUtils.hideProgressDialog();
						// The helper turns the Retrofit error into readable text before it is
						// shown.
						String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
						Toast.makeText(OrderDrivingRangeDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
					}
			});
	}

	/**
	 * Reads orderDetail and expects its merchant and product to be present, because their getters
	 * are dereferenced without checks.
	 */
	protected void updateView() {
		tvBuyNumber.setText(orderDetail.getSize());
		tvItemPrice.setText("￥"+orderDetail.getItemPrice());
		tvOrderName.setText(orderDetail.getItemName());
		tvCourseAddress.setText(orderDetail.getMerchant().getName());
		tvOrderNumber.setText(orderDetail.getOrderNo());
		tvOrderPrice.setText("￥"+orderDetail.getTotalPrice());
		tvOrderTime.setText(orderDetail.getPayDate());
		// Pay type 0 selects the first payment label; any other value selects the second.
		tvPayWay.setText(orderDetail.getPayType() == 0 ? "支付宝" : "微信");
		// Keeps only the text before the first space of the product end date, so a value like "A
		// B" shows "A", while a value with no space is shown whole.
		tvPlayDate.setText(orderDetail.getProduct().getEndDate().split(" ")[0]);
		tvNote.setText(orderDetail.getProduct().getTips());
		
		// The evaluate button is revealed only for status "2"; otherwise it keeps whatever
		// visibility the layout gives it.
		if(orderDetail.getStatus().equals("2")){//未评价
			btnSubmit.setVisibility(View.VISIBLE);
			btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OrderDrivingRangeDetailActivity.this,CommenEvaluationActivity.class);
					intent.putExtra("orderId", order.getId());
					intent.putExtra("name", order.getTitle().replace("null", ""));
					startActivity(intent);
				}
			});
		}
		
		ArrayList<Ticket> tickets = orderDetail.getTickets();
		
		if(tickets != null){
			// Each ticket is numbered from 1 in server order, so the third ticket gets "3", and is
			// then sorted by status: "0" goes to the unused list with a 400 by 400 QR code of its
			// ticket number, "1" goes to the used list, and any other status is left out of both.
			for (int i = 0; i < tickets.size(); i++) {
				tickets.get(i).setNumber((i+1)+"");
				if(tickets.get(i).getStatus().equals("0")){
					String ticketNo = tickets.get(i).getNo();
					Bitmap bitmap;
					try {
						bitmap = ImageTools.encodeAsBitmap(
								ticketNo,
								BarcodeFormat.QR_CODE, 400, 400);
						if (bitmap != null) {
							tickets.get(i).setCodeBitmap(bitmap);
						}
					} catch (WriterException e) {
						e.printStackTrace();
					}
					couponsUnused.add(tickets.get(i));
				}else if(tickets.get(i).getStatus().equals("1")){
					couponsUsed.add(tickets.get(i));
				}
			}
		}	
		// An adapter is refreshed only when its list has gained items.
		if(couponsUnused.size()>0){
			unusedAdapter.notifyDataSetChanged();
		}
		if(couponsUsed.size() > 0){
			usedAdapter.notifyDataSetChanged();
		}
		
	    // Status "1" shows the unused count, so 3 unused tickets give "3张未消费", or a plain label
	    // when there are none; "2", "3" and "8" get fixed labels and colors; any other status
	    // leaves the label unchanged.
	    switch (orderDetail.getStatus()) {
	         case "1":
	        	if(couponsUnused != null && couponsUnused.size() > 0){
	        		tvOrderStatus.setText(couponsUnused.size()+"张未消费");
					tvOrderStatus.setTextColor(getResources().getColor(R.color.color_yellow));
	        	}else{
	        		tvOrderStatus.setTextColor(getResources().getColor(R.color.color_yellow));
					tvOrderStatus.setText("未消费");
	        	}
				break;
	        case "2":
				tvOrderStatus.setText("已消费");
				tvOrderStatus.setTextColor(getResources().getColor(R.color.color_green));	
	        	break;
	         case "3":
	        	tvOrderStatus.setText("已评价");
				tvOrderStatus.setTextColor(getResources().getColor(R.color.color_green));	
	        	 break;
	         case "8":
				tvOrderStatus.setText("已过期");
				tvOrderStatus.setTextColor(getResources().getColor(R.color.color_yellow));	
	        	 break;
	         default:
	        	 break;
	    }
	    
	    // Opens the barcode screen for the tapped unused ticket, passing its number plus the play
	    // date and item name exactly as currently displayed.
	    lvUnused.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(OrderDrivingRangeDetailActivity.this, BarCodeActivity.class);
				intent.putExtra("ticket", unusedAdapter.getItem(position).getNo());
				intent.putExtra("date", tvPlayDate.getText().toString());
				intent.putExtra("name", tvOrderName.getText().toString());
				startActivity(intent);
			}
	    	
		});
	    
	    //商品信息跳转
	    tvOrderName.setOnClickListener(new View.OnClickListener() {
	    	
	    	@Override
	    	public void onClick(View v) {
	    		Intent goDetail = new Intent(OrderDrivingRangeDetailActivity.this, ProductDetailActivity.class);
	    		Product product = new Product();
	    		product.setName(orderDetail.getItemName());
	    		product.setPrice(orderDetail.getItemPrice());
	    		product.setOriginPrice(orderDetail.getProduct().getOriginPrice());
	    		product.setDesc(orderDetail.getProduct().getDesc());
	    		product.setStartDate(orderDetail.getProduct().getStartDate());
	    		product.setEndDate(orderDetail.getProduct().getEndDate());
	    		product.setIsOrder(orderDetail.getProduct().getIsOrder());
	    		product.setIsRefund(orderDetail.getProduct().getIsRefund());
	    		product.setTips(orderDetail.getProduct().getTips());
	    		product.setRemain(orderDetail.getProduct().getRemain());
	    		product.setStock(orderDetail.getProduct().getStock());
	    		product.setImages(orderDetail.getProduct().getImages());
	    		product.setItem_type(orderDetail.getProduct().getItem_type());
	    		goDetail.putExtra("COURSE", product);
	    		goDetail.putExtra("from", "1");
	    		goDetail.putExtra("MERCHANT_ID", orderDetail.getMerchant().getId());
	    		startActivity(goDetail);
			}
		});
	}

	
	/**
	 * Only the header back button is registered here; it runs the back handling and then finishes
	 * the activity.
	 */
	@Override
	public void onClick(View v) {
        switch (v.getId()) {
		    case R.id.top_left_btn:
		    	onBackPressed();
		    	finish();
		    	break;
		    default:
		    	break;
			}
	}
}
