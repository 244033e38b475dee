/*
 * Feeds a list view with order rows: each MyOrder in the held list becomes one list_item_order
 * view showing title, price, creation time, quantity and a status badge. The list passed to the
 * constructor or to setData is kept by reference, and getCount, getItem and getView all read it.
 * Any change to that list must be followed by notifyDataSetChanged before the list redraws.
 * getView picks the badge's background, text and font size from the merchant type and status
 * strings.
 */
package com.torvolio.gqt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvolio.gqt.R;
import com.torvolio.gqt.model.MyOrder;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

public class MyOrderAdapter extends BaseAdapter{
	private Context mContext;
	/**
	 * Starts as an empty list, but the constructor replaces it with the caller's list, which must
	 * not be null because getCount calls size on it.
	 */
	private ArrayList<MyOrder> mList = new ArrayList<MyOrder>();
	
	public MyOrderAdapter(Context context, ArrayList<MyOrder> orders){
		this.mContext = context;
		this.mList = orders;
	}
	
	/**
	 * Swaps in the new list without notifying observers, so the caller must trigger the redraw.
	 */
	public void setData(ArrayList<MyOrder> list){
		mList = list;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public MyOrder getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an id does not stay with an order when the list is reordered
		// or replaced.
		return position;
	}

	/**
	 * The layout is inflated with no parent, and the badge uses the deprecated
	 * setBackgroundDrawable and getDrawable calls; these annotations silence the matching lint
	 * warnings.
	 */
	@SuppressLint("InflateParams") 
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, so every field shown must be set again below or it
		// keeps the previous order's value.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_order,null);
		}
		// Child views are looked up by id through ViewHolder.get on every call.
		TextView tv_courseName = ViewHolder.get(convertView, R.id.order_name);
		TextView tv_courseTime = ViewHolder.get(convertView, R.id.order_time);
		TextView tv_buyNumber = ViewHolder.get(convertView, R.id.buy_number);
		TextView tv_couresPrice = ViewHolder.get(convertView, R.id.order_price);
		TextView tv_couresStatus = ViewHolder.get(convertView, R.id.order_status);
		MyOrder orderModel = mList.get(position);
		// Removes every occurrence of the literal text null from the title, so "null Swim" shows
		// as " Swim". getTitle must not return null.
		tv_courseName.setText(orderModel.getTitle().replace("null", ""));
		tv_couresPrice.setText("￥"+ orderModel.getTotal_price());
		tv_courseTime.setText(orderModel.getCreatedAt());
		// An empty or null size shows a quantity of 1.
		tv_buyNumber.setText(TextUtils.isEmpty(orderModel.getSize())?"1":orderModel.getSize());
		
		// The merchant type must not be null, because a switch on a null String throws
		// NullPointerException. Types 1, 2 and 3 map statuses the same way. Type 4 differs only in
		// never showing the unused count, and any other type leaves the badge as it was.
		switch (orderModel.getMerchantType()) {
		case "1":
			// Status 1 is unused, 2 is awaiting review, 3 is reviewed and 8 is expired; any other
			// status sets nothing on the badge. getStatus must not be null.
			if(orderModel.getStatus().equals("1")) {
				tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.consume_icon));	
				// A multi-unit order shows its unused count in a smaller font. Size "3" with two
				// unused gives "2张未消费" at 10sp, while size "1" or an empty size gives plain "未消费"
				// at 12sp. The font size is set in every branch because the row may be recycled.
				if(!TextUtils.isEmpty(orderModel.getSize()) && !orderModel.getSize().equals("1")){
					tv_couresStatus.setText(orderModel.getUnUsed() + "张未消费");
					tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				}else{
					tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					tv_couresStatus.setText("未消费");
				}
				
			} else if(orderModel.getStatus().equals("2")) {
				// Awaiting review and reviewed share the evaluate background and differ only in
				// their text.
				tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.evalute_icon));
				tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tv_couresStatus.setText("待评价");
			} else if(orderModel.getStatus().equals("3")) {
				tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.evalute_icon));
				tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tv_couresStatus.setText("已评价");
			} else if(orderModel.getStatus().equals("8")){
				tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.outtime_icon));	
				tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tv_couresStatus.setText("已过期");
			}
			break;
		case "2":
			if(orderModel.getStatus().equals("1")) {
				tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.consume_icon));	
				if(!TextUtils.isEmpty(orderModel.getSize()) && !orderModel.getSize().equals("1")){
					tv_couresStatus.setText(orderModel.getUnUsed() + "张未消费");
					tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				}else{
					tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					tv_couresStatus.setText("未消费");
				}
			} else if(orderModel.getStatus().equals("2")) {
				tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.evalute_icon));
				tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tv_couresStatus.setText("待评价");
			} else if(orderModel.getStatus().equals("3")) {
				tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.evalute_icon));
				tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tv_couresStatus.setText("已评价");
			} else if(orderModel.getStatus().equals("8")){
				tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.outtime_icon));	
				tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tv_couresStatus.setText("已过期");
			}
			break;
		case "3":
			if(orderModel.getStatus().equals("1")) {
				tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.consume_icon));	
				if(!TextUtils.isEmpty(orderModel.getSize()) && !orderModel.getSize().equals("1")){
					tv_couresStatus.setText(orderModel.getUnUsed() + "张未消费");
					tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				}else{
					tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					tv_couresStatus.setText("未消费");
				}
			} else if(orderModel.getStatus().equals("2")) {
				tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.evalute_icon));
				tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tv_couresStatus.setText("待评价");
			} else if(orderModel.getStatus().equals("3")) {
				tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.evalute_icon));
				tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tv_couresStatus.setText("已评价");
			} else if(orderModel.getStatus().equals("8")){
				tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.outtime_icon));	
				tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tv_couresStatus.setText("已过期");
			}
			break;
		// For merchant type 4, status 1 always shows plain "未消费" at 12sp, whatever the quantity.
		case "4":
			if(orderModel.getStatus().equals("1")) {
				tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.consume_icon));	
				tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tv_couresStatus.setText("未消费");
			} else if(orderModel.getStatus().equals("2")) {
				tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.evalute_icon));
				tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tv_couresStatus.setText("待评价");
			} else if(orderModel.getStatus().equals("3")) {
				tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.evalute_icon));
				tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tv_couresStatus.setText("已评价");
			} else if(orderModel.getStatus().equals("8")){
				tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.outtime_icon));	
				tv_couresStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tv_couresStatus.setText("已过期");
			}
			break;

		default:
			break;
		}
		
		return convertView;
	}

}
