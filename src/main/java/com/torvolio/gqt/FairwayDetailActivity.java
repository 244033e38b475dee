/*
 * Shows one fairway's strategy text and picture. The detail arrives either ready-made as a
 * ScoreEntry in the launching intent or, when that extra is absent, is fetched by FairwayLoadTask
 * from the fairway id extra. showDetail is the one place that fills the screen. It needs
 * fairwayDetail to be set, hides the fairway loading bar, shows the detail view, and passes the
 * picture URL to the shared ImageLoader with this activity's display options.
 */
package com.torvolio.gqt;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.torvolio.gqt.model.ScoreEntry;
import com.torvolio.gqt.manager.DataManager;

public class FairwayDetailActivity extends BaseActivity {

	DataManager dataManager;
	ScoreEntry fairwayDetail;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	/**
	 * Receives the callbacks for the picture load and is built with a reference to this activity.
	 */
	private SimpleImageLoadingListener imageListener = new FairwayImageListener(
			this);
	ImageView fairwayPic;

	private TextView strategyView;
	private ProgressBar fairwayLoadingBar;
	private View detailView;

	ProgressBar loadingBar;
	FairwayLoadTask loadTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fairway_detail);
		this.dataManager = DataManager.getInstance(this);
		// Each picture load clears the view first, caches the file on disk, stretches the bitmap
		// to the view's exact size, decodes it as RGB_565 (2 bytes per pixel, no alpha) and fades
		// it in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		findViewById(R.id.back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FairwayDetailActivity.this.onBackPressed();
					}
				});
		fairwayPic = (ImageView) findViewById(R.id.fairway_pic);
		strategyView = (TextView) findViewById(R.id.fairway_strategy);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		fairwayLoadingBar = (ProgressBar) findViewById(R.id.fairway_loading);
		detailView = findViewById(R.id.fairway_detail);
		// The ready-made entry takes precedence, and the id extra is read only when it is missing.
		Object detailObj = getIntent().getExtras().get(
				"com.torvolio.gqt.SCORE_FAIRWAY_DETAIL");
		if (detailObj == null) {
			Long fairwayId = (Long) getIntent().getExtras().get(
					"com.torvolio.gqt.SCORE_FAIRWAY_ID");
			loadTask = new FairwayLoadTask(this);
			loadTask.execute(fairwayId);
		}else {
			this.fairwayDetail = (ScoreEntry)detailObj;
			showDetail();
		}

		addActivity(this);
	}

	final void showDetail() {
		
		fairwayLoadingBar.setVisibility(View.GONE);
		detailView.setVisibility(View.VISIBLE);
		strategyView.setText(fairwayDetail.getStrategy());
		imageLoader.displayImage(fairwayDetail.getPicUrl(),
				fairwayPic, displayOptions, imageListener);
	}

}
