/*
 * Shows the images passed in the "PIC" extra as swipeable, zoomable pages, each with a caption and
 * a position counter, under a title from the "TITLE" extra. onCreate reads both extras and
 * attaches PictureAdapter only when the list is non-empty. The adapter inflates one page per image
 * and loads the picture asynchronously, adjusting its scale once the bitmap arrives.
 */
package com.torvolio.gqt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.model.BaseImage;
import com.torvolio.gqt.widgets.HackyViewPager;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 教练风采
 *
 */
public class TeacherPicsActivity extends BaseActivity implements View.OnClickListener{
	@InjectView(R.id.view_page)
    HackyViewPager mViewPager;
	@InjectView(R.id.top_title_view)
	TextView tvTopTitle;
	@InjectView(R.id.top_left_btn)
	ImageView imgTopLeft;
	
	/**
	 * Set only from the extras. PictureAdapter reads this list directly, so the adapter is created
	 * only when the list is non-null and non-empty.
	 */
	private ArrayList<BaseImage> pics;
	private PictureAdapter mAdapter;
	/**
	 * Index of the first page shown. It is never changed, so the pager opens on the first image.
	 */
	private int mPagerIndex = 0;
	private int width,height;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_photos);
		
		ButterKnife.inject(this);
		addActivity(this);
		DisplayMetrics metric = new DisplayMetrics();  
		/** 
		 * getWindowManager()-->得到Window管理对象 
		 * getDefaultDisplay()-->获取默认屏幕引用 
		 * getMetrics()-->屏幕度量对象 
		 */  
		getWindowManager().getDefaultDisplay().getMetrics(metric);  
		width = metric.widthPixels; // 屏幕宽度（像素）  
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			pics = (ArrayList) extras.getSerializable("PIC");
			title = extras.getString("TITLE");
			// With no usable list, no adapter is set and the pager stays blank.
			if(pics!=null&&pics.size()>0){
				mAdapter = new PictureAdapter(this);
				mViewPager.setAdapter(mAdapter);
				mViewPager.setCurrentItem(mPagerIndex); 
			}
		}
	}
	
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
	@Override
	protected void initViews() {
		super.initViews();
		// title is null when the launcher sent no "TITLE" extra, as is the case when
		// TeacherInfoActivity opens this screen.
		tvTopTitle.setText(title);
		imgTopLeft.setOnClickListener(this);
	}
	
	class PictureAdapter extends PagerAdapter {
		private ImageLoader imageLoader = ImageLoader.getInstance();
		private Context context;
	
		public PictureAdapter(Context context) {
			this.context = context;
		}
	
		@Override
		public int getCount() {
			return pics.size();
		}
	
		@SuppressLint("InflateParams")
		@Override
		public View instantiateItem(ViewGroup container, int position) {
			View v = getLayoutInflater().inflate(R.layout.list_item_pic, null);
			PhotoView photoView = ViewHolder.get(v, R.id.personal_pic_item);
			TextView tv = ViewHolder.get(v, R.id.pic_desc);
			TextView tvIndex = ViewHolder.get(v, R.id.pic_index);
			imageLoader.displayImage("http://test.images.example/static/"+pics.get(position).getFileName(), photoView, MyApplication.getInstance().getOptions(), simpleImageLoadingListener);
			container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			tv.setText(pics.get(position).getDesc()==null?"":pics.get(position).getDesc());
			tv.setMovementMethod(ScrollingMovementMethod.getInstance());
			tvIndex.setText((position+1)+"/"+getCount());
			return v;
		}
	
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view that instantiateItem returned, so a page that comes back into
			// range is inflated again rather than reused.
			container.removeView((View) object);
		}
	
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		
		public SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {}
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {}
			@Override
			public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
				if(loadedImage!=null){
					// A bitmap wider than it is tall switches the PhotoView to FIT_CENTER. Other
					// bitmaps keep the view's current scale type. The bitmap is then set directly.
					if(loadedImage.getWidth()>loadedImage.getHeight()){
						((PhotoView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
					}
					((PhotoView) view).setImageBitmap(loadedImage);
				}
			}
			@Override
			public void onLoadingCancelled(String imageUri, View view) {}
		};
	}
}
