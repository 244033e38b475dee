/*
 * Feeds a list view with refund rows: each CourseOrderRefund in the held list becomes a
 * list_item_refund_order view showing title, total price, creation time, quantity and a two-state
 * status badge. The caller's list is kept by reference, and setData does not notify, so the caller
 * must trigger the redraw.
 */
package com.torvolio.gqt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvolio.gqt.R;
import com.torvolio.gqt.model.CourseOrderRefund;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

public class MyOrderRefundAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<CourseOrderRefund> mList = new ArrayList<CourseOrderRefund>();
	
	public MyOrderRefundAdapter(Context context, ArrayList<CourseOrderRefund> refunds){
		this.mContext = context;
		this.mList = refunds;
	}
	
	public void setData(ArrayList<CourseOrderRefund> list){
		mList = list;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") 
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_refund_order,null);
		}
		TextView tv_courseName = ViewHolder.get(convertView, R.id.order_name);
		TextView tv_courseTime = ViewHolder.get(convertView, R.id.order_time);
		TextView tv_buyNumber = ViewHolder.get(convertView, R.id.buy_number);
		TextView tv_couresPrice = ViewHolder.get(convertView, R.id.order_price);
		TextView tv_couresStatus = ViewHolder.get(convertView, R.id.order_status);
		CourseOrderRefund orderModel = mList.get(position);
		// The title is the merchant name plus the course name when the course name is present and
		// is not the literal "null"; otherwise it is the merchant name alone. getCourseOrderDetail
		// and its getMerchant must not be null.
		if(!TextUtils.isEmpty(orderModel.getCourseOrderDetail().getCourseName()) && !orderModel.getCourseOrderDetail().getCourseName().equals("null")){
			tv_courseName.setText(orderModel.getCourseOrderDetail().getMerchant().getName() + orderModel.getCourseOrderDetail().getCourseName().replace("null", "null"));
		}else{
			tv_courseName.setText(orderModel.getCourseOrderDetail().getMerchant().getName());
		}
		
		tv_couresPrice.setText("￥"+ orderModel.getTotalPrice());
		tv_courseTime.setText(orderModel.getCreatedAt());
		// An empty or null size shows a quantity of 1.
		tv_buyNumber.setText(TextUtils.isEmpty(orderModel.getSize())?"1":orderModel.getSize());
		
		// Status "0" shows processing (处理中) on the consume background. Any other value, unknown
		// ones included, shows processed successfully (处理成功). getStatus must not be null, and the
		// font size comes from the layout because it is never set here.
		if(orderModel.getStatus().equals("0")) {
			tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.consume_icon));	
			tv_couresStatus.setText("处理中");
		} else {
			tv_couresStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.evalute_icon));	
			tv_couresStatus.setText("处理成功");
		} 
		
		return convertView;
	}

}
