/*
 * Lists the trainings of one category. onCreate reads the type number from the intent, shows the
 * progress bar and starts a LoadTypeSearchTask with that number as a string. Back closes the
 * screen with a fade and slide, and home returns to MainActivity with CLEAR_TOP.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torvolio.gqt.manager.DataManager;

import java.util.List;

/**
 * 按类别搜索健身项目
 *
 */
public class TrainingTypeSearchActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton backButton;
	private ImageButton homeButton;
	ProgressBar loadingBar;
	ListView resultList;

	DataManager dataManager;
	LoadTypeSearchTask loadTask;
	List types;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.fade_forward, R.anim.slide_back_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training_type_search);

		dataManager = DataManager.getInstance(this);

		backButton = (ImageButton) findViewById(R.id.tts_back);
		backButton.setOnClickListener(this);
		homeButton = (ImageButton) findViewById(R.id.tts_home);
		homeButton.setOnClickListener(this);
		loadingBar = (ProgressBar) findViewById(R.id.tts_loading);
		resultList = (ListView) findViewById(R.id.tts_result_list);

		resultList
				.setOnItemClickListener(new TypeSearchItemClickListener(
						this));

		Bundle bundle = getIntent().getExtras();
		// getInt gives 0 when the extra is missing, so the task then receives "0". A type of 63 is
		// sent as "63".
		Integer type = bundle.getInt("com.torvolio.gqt.TRAINING_TYPE");

		// loadTask is null on each new instance, so one load starts each time this screen is
		// created.
		if (loadTask == null) {
			loadingBar.setVisibility(View.VISIBLE);
			loadTask = new LoadTypeSearchTask(this);
			loadTask.execute(type.toString());
		}

		addActivity(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tts_back:
			onBackPressed();
			break;
		case R.id.tts_home:
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

}
