package com.torvolio.gqt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.torvolio.gqt.model.Advertisement;
import com.torvolio.gqt.model.City;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.BookingStore;
import com.torvolio.gqt.manager.DataCache;

import java.util.List;

/**
 * 城市订场
 */
@SuppressLint("InflateParams")
public class BookingActivity extends BaseActivity {
	/**
	 * 页面控件
	 */
	ImageView adImage;
	private ImageView homeButton;
	private TextView cityText;
	ListView bookingList;
	ProgressBar loadingBar;

	/**
	 * 数据
	 */
	AccountManager session;
	DataCache dataCache;
	List items;
	Advertisement advertisement;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	SimpleImageLoadingListener imageListener = new BookingImageLoadingListener(this);
	private BookingStore bookingStore;
	
	/**
	 * 后台任务
	 */
	BookingLoadTask loadTask;
	BookingCourseTask courseTask;
	BookingAdTask adTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "gqt_booking");
		
		setContentView(R.layout.activity_booking);

		session = AccountManager.getInstance(this);
		dataCache = DataCache.getInstance();
		bookingStore = BookingStore.getInstance(this);

		// 控件设置
		homeButton = (ImageView) findViewById(R.id.booking_home);
		homeButton.setOnClickListener(new BookingHomeClickListener(this));
		cityText = (TextView) findViewById(R.id.booking_choose_city);
		cityText.setText(session.getCurrentCity().getName());
		cityText.setOnClickListener(new BookingCityClickListener(this));
		bookingList = (ListView) findViewById(R.id.booking_list);
		loadingBar = (ProgressBar) findViewById(R.id.booking_loading);
		adImage = (ImageView) findViewById(R.id.book_adv);

		// 广告图片设置
		displayOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		// Lists and ads load only when the current city has a name. Otherwise nothing is requested
		// and the loading bar stays hidden.
		if (!TextUtils.isEmpty(session.getCurrentCity().getName())) {
			// 加载订场
			if (loadTask == null) {
				// While loadTask is held, no second load starts. onActivityResult checks the same
				// field, so a city reload cannot overlap this one.
				loadTask = new BookingLoadTask(this);
				loadingBar.setVisibility(View.VISIBLE);
				// The three arguments are latitude, longitude and city id, with an empty string
				// meaning unused. This call loads by coordinates, and the city reload passes "",
				// "" and an id instead.
				loadTask.execute(session.getCurrentCity().getLatitude()
						.toString(), session.getCurrentCity().getLongitude()
						.toString(), "");
			}
			// 获取广告
			if (adTask == null) {
				// As with loadTask, a held adTask blocks a second ad request.
				adTask = new BookingAdTask(this);
				adTask.execute("13");
			}
		}

		BaseActivity.addActivity(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the city picker's choice. It reloads only if the result was not
		// cancelled, BookingStore holds the chosen city and no load is running.
		switch (requestCode) {
		case 1:
			// 更换场馆
			if (data != null) {
				bookingStore.setSelectedCity((City) data.getSerializableExtra("city"));
			}
			if (resultCode != RESULT_CANCELED
					&& bookingStore.getSelectedCity() != null
					&& loadTask == null) {
				// From here on the city label shows the chosen city's name.
				cityText.setText(bookingStore.getSelectedCity().getName());
				loadTask = new BookingLoadTask(this);
				loadingBar.setVisibility(View.VISIBLE);
				loadTask.execute("", "",
						bookingStore.getSelectedCity().getServerId());
			}
			break;
		}
	}

}
