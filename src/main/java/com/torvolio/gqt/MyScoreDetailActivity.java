/*
 * Shows score entries of one type, passed in by the caller as the com.torvolio.gqt.SCORE_TYPE
 * extra. onCreate binds the list, the loading bar and the back and home buttons, then starts
 * LoadScoreDetailTask with that type. Home returns to MainActivity and back uses the default back
 * handling.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torvolio.gqt.manager.AccountManager;

import java.util.List;

public class MyScoreDetailActivity extends BaseActivity implements View.OnClickListener {

	ProgressBar loadingBar;

	ListView scoreList;
	List scores;

	LoadScoreDetailTask loadTask;

	AccountManager accountManager;
	private ImageView backButton;
	private ImageView homeButton;

	/**
	 * Lets other classes in the package reset loadTask.
	 */
	static void clearLoadTask(MyScoreDetailActivity activity) {
		activity.loadTask = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			case R.id.home:
				Intent intent = new Intent(this, MainActivity.class);
				// CLEAR_TOP reuses an existing MainActivity and closes the screens above it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_score_detail);

		accountManager = AccountManager.getInstance(this);
		scoreList = (ListView) findViewById(R.id.list);
		loadingBar = (ProgressBar) findViewById(R.id.loading);

		backButton = (ImageView) findViewById(R.id.back);
		homeButton = (ImageView) findViewById(R.id.home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);

		// The task field starts as null, so on a fresh create this branch always runs.
		if (loadTask == null) {
			loadTask = new LoadScoreDetailTask(this);
			loadingBar.setVisibility(View.VISIBLE);
			// The caller must send the com.torvolio.gqt.SCORE_TYPE extra. If the intent has no
			// extras, getExtras() returns null and this line throws.
			loadTask.execute(new String[] { getIntent().getExtras().getString("com.torvolio.gqt.SCORE_TYPE") });
		}
		BaseActivity.addActivity(this);
	}
}
