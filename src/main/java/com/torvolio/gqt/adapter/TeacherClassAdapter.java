/*
 * Feeds a list view with teacher classes, one list_item_near_teacher row each. A row shows title,
 * per-person price, sold count against stock, start time, distance and seller, a logo image and a
 * star rating. Each row's buy button opens TeachClassDetailActivity with that row's TeacherClass
 * as the "product" extra, which requires the class to be Serializable or Parcelable. The caller's
 * list is held by reference, and setData does not notify.
 */
package com.torvolio.gqt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqt.R;
import com.torvolio.gqt.TeachClassDetailActivity;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.model.TeacherClass;
import com.torvolio.gqt.utils.DateUtil;
import com.torvolio.gqt.utils.ImageTools;
import com.torvolio.gqt.widgets.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TeacherClassAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<TeacherClass> mList = new ArrayList<TeacherClass>();
	
	public TeacherClassAdapter(Context context, ArrayList<TeacherClass> classes){
		this.mContext = context;
		this.mList = classes;
	}
	
	public void setData(ArrayList<TeacherClass> list){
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_near_teacher,null);
		}
		ImageView logoImage = ViewHolder.get(convertView, R.id.teach_logo);
		TextView tv_className = ViewHolder.get(convertView, R.id.teach_class_name);
		TextView tv_classPrice = ViewHolder.get(convertView, R.id.class_price);
		TextView tv_classNumber = ViewHolder.get(convertView, R.id.class_apply_info);
		TextView tv_classTime = ViewHolder.get(convertView, R.id.class_start_time);
		Button btn_buy = ViewHolder.get(convertView, R.id.btn_buy);
		TextView tv_classAddress = ViewHolder.get(convertView, R.id.class_address);
		RatingBar rb_teacherLevel = ViewHolder.get(convertView, R.id.teacher_level);
		
		final TeacherClass teacherClass = mList.get(position);
		// The merchant name goes in full-width parentheses before the class name.
		tv_className.setText("（" + teacherClass.getMerchantName() + "）" + teacherClass.getName());
		tv_classPrice.setText("￥"+ teacherClass.getPrice() + "/人");
		// Sold count is stock minus remain, shown against stock. For example, stock "20" and
		// remain "5" give "15/20". A missing or non-integer value leaves the count blank.
		Integer saleNum = RowFormat.sold(teacherClass.getStock(), teacherClass.getRemain());
		tv_classNumber.setText(saleNum == null ? "" : saleNum + "/" + teacherClass.getStock());
		// Keeps everything after the first hyphen, so a yyyy-MM-dd value shows as MM-dd. With no
		// hyphen, indexOf returns -1, the start becomes 0 and the whole string stays. getStartDate
		// must not be null.
		String startTime = teacherClass.getStartDate().substring(teacherClass.getStartDate().indexOf("-") + 1, teacherClass.getStartDate().length());
		tv_classTime.setText(startTime + " " + DateUtil.getWeek(teacherClass.getStartWeek()) + " " + teacherClass.getStartTime());
		
		// Distance gets exactly two decimals and no forced leading zero: 3.456 gives "3.46", and
		// 0.5 gives ".50". With no distance, the address text is cleared.
		if(!TextUtils.isEmpty(teacherClass.getDistance())){
			// Double.valueOf throws NumberFormatException on a non-numeric distance. The seller
			// name follows after two spaces, or nothing is added when it is empty.
			Double dis= Double.valueOf(teacherClass.getDistance());
			DecimalFormat df=new DecimalFormat("#.00");
			String distance = df.format(dis);
			tv_classAddress.setText(distance + "km" + "  " + (TextUtils.isEmpty(teacherClass.getSaleMerchantName())?"":teacherClass.getSaleMerchantName()));
		}else{
			tv_classAddress.setText("");
		}
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		// mList.get(position) is the same object as teacherClass. An empty image name passes an
		// empty URI, so the loader replaces a recycled row's logo.
		if(!TextUtils.isEmpty(mList.get(position).getImage())){
			imageLoader.displayImage("http://test.media-host.example/static/" +mList.get(position).getImage(), logoImage, MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
		}else{
			imageLoader.displayImage("", logoImage, MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
		}
		// An empty star value gives a rating of 0. Otherwise Float.valueOf must parse it, or it
		// throws NumberFormatException; "4.5" sets a rating of 4.5.
		rb_teacherLevel.setRating(TextUtils.isEmpty(teacherClass.getStar())?0f:Float.valueOf(teacherClass.getStar()));

		// The listener captures this row's final teacherClass and is set again on each bind, so a
		// recycled button opens the class it now shows.
		btn_buy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,TeachClassDetailActivity.class);
				intent.putExtra("product", teacherClass);
				mContext.startActivity(intent);
			}
		});
		
		return convertView;
	}

}
