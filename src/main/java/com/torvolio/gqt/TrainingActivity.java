/*
 * Shows the training list screen. onCreate wires the buttons and list clicks, binds a
 * TrainingAdapter, and reads trainings from the shared DataManager. It starts a LoadTrainingsTask
 * only when that list is empty, and it starts one LoadAdvTask for the advertisement image.
 * loadTrainings shows the progress bar before its task runs, and it starts no second task while
 * loadTask is set.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.DataManager;
import com.torvolio.gqt.model.Advertisement;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 健身训练项目首页
 */
public class TrainingActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton backButton;
	private ImageButton searchButton;
	/**
	 * These fields are package-private, so the tasks and listeners built with this activity can
	 * reach them, since those classes are in the same package.
	 */
	ProgressBar loadingBar;
	ListView resultList;
	private ImageButton refreshButton;

	DataManager dataManager;
	AccountManager userManager;
	LoadTrainingsTask loadTask;
	List trainings;
	LoadAdvTask advTask;
	Advertisement resultInfo;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader = ImageLoader.getInstance();
	SimpleImageLoadingListener imageListener = new AdvImageListener(this);
	ImageView advImage;
	TrainingAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "gqt_teaching");
		setContentView(R.layout.activity_training);

		dataManager = DataManager.getInstance(this);
		userManager = AccountManager.getInstance(this);

		backButton = (ImageButton) findViewById(R.id.training_back);
		backButton.setOnClickListener(this);
		searchButton = (ImageButton) findViewById(R.id.training_search);
		searchButton.setOnClickListener(this);
		loadingBar = (ProgressBar) findViewById(R.id.training_loading);
		resultList = (ListView) findViewById(R.id.training_result_list);
		refreshButton = (ImageButton) findViewById(R.id.training_refresh);
		refreshButton
				.setOnClickListener(new RefreshClickListener(
						this));
		resultList
				.setOnItemClickListener(new TrainingItemClickListener(
						this));
		advImage = (ImageView) findViewById(R.id.training_adv);
		
		// Images are decoded downsampled by an integer factor in RGB_565, which uses 2 bytes per
		// pixel instead of 4, and fade in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading().cacheOnDisc().imageScaleType(
						ImageScaleType.IN_SAMPLE_INT).bitmapConfig(
								Bitmap.Config.RGB_565).displayer(
										new FadeInBitmapDisplayer(300)).build();
		
		// The list comes from the shared DataManager singleton, so it can already hold trainings
		// from an earlier visit.
		trainings = dataManager.getTrainings();
		if(adapter == null)
		{
			adapter = new TrainingAdapter(this);
		}
		resultList.setAdapter(adapter);

		// Only an empty shared list starts a network load; for example, returning with 20 loaded
		// trainings shows them with no task. getTrainings() must not return null here.
		if (trainings.size() == 0) {
			loadTrainings();
		}
				
		// advTask is null on each new instance, so each creation of this screen asks for the
		// advertisement once.
		if (advTask == null)
		{
			advTask = new LoadAdvTask(this);
			advTask.execute("12");//获取广告
		}
		addActivity(this);
	}

	final void loadTrainings()
	{
		// While loadTask holds a task, further calls return without showing the bar or starting
		// another load.
		if(loadTask == null)
		{
			loadTask = new LoadTrainingsTask(this);
			loadingBar.setVisibility(View.VISIBLE);
			loadTask.execute();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.training_back:
			Intent intent = new Intent(this, MainActivity.class);
			// CLEAR_TOP finishes any activities above an existing MainActivity in the task, so the
			// user returns to it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.training_search:
			startActivity(new Intent(this,
					TrainingSearchActivity.class));
			overridePendingTransition(R.anim.slide_in, R.anim.fade_back);
			break;
		default:
			break;
		}

	}

}
