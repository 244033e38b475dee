/*
 * Sets up app-wide services once at process start. It stores itself as the static instance,
 * fetches the account and booking managers, and initializes the map manager. It then configures a
 * location client whose listener gets both managers, and configures the global ImageLoader.
 * getInstance returns null until onCreate has run.
 */
package com.torvolio.gqt;

import android.app.Application;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.torvolio.gqt.listener.LocationListener;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.BookingStore;

public class GqtApplication extends Application {
	
	private static GqtApplication instance = null;
	public LocationClient locationClient = null;
	public LocationListener locationListener;
	public boolean enabled = true;
	private AccountManager userMng;
	private BookingStore dataStore;
	BMapManager mapManager = null;

	public static GqtApplication getInstance() {
		return instance;
	}
	@Override
	public void onCreate() {
		instance = this;
		userMng = AccountManager.getInstance(this);
		dataStore = BookingStore.getInstance(this);
		// MapActivity also checks this field and recreates the manager when it is null, for
		// example after onTerminate.
		if (mapManager == null) {
				mapManager = new BMapManager(this);
		}
		mapManager.init("YOUR_BAIDU_MAP_KEY", new MapGeneralListener());
		locationListener = new LocationListener(
				userMng,dataStore);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setAddrType("all");
		option.setPriority(LocationClientOption.NetWorkFirst);
		// The options are GPS on, network first, bd09ll coordinates, a scan interval of 120000 ms
		// (two minutes) and no cached fixes.
		option.setScanSpan(120000);
		option.disableCache(true);// 禁止启用缓存定位
		locationClient.setLocOption(option);// 需将配置好的LocationClientOption对象传给LocationClient对象
		// Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2). Only one decoded size per
		// image is kept in memory, disk cache files are named by MD5, and the newest request is
		// served first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// This must run before any displayImage call, such as the one in FairwayDetailActivity.
		ImageLoader.getInstance().init(config);
		super.onCreate();
	}
	@Override
	public void onTerminate() {
		//终止apk，destroy MapManager
		if (mapManager != null) {
			mapManager.destroy();
			mapManager = null;
		}
		super.onTerminate();
	}
}
