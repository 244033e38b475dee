/*
 * Shows the member's score total and a list of score entries. onCreate shows the total from the
 * cached member's integral and starts LoadScoreTask once, keeping the loading bar visible
 * meanwhile. List item clicks go to ScoreItemClickListener, and the help button opens
 * ScoreHelpDialog.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.ui.ScoreHelpDialog;

import java.util.List;

public class MyScoreActivity extends BaseActivity implements View.OnClickListener {

	ProgressBar loadingBar;

	ListView scoreList;
	List scores;

	LoadScoreTask loadTask;

	private TextView totalScoreView;

	AccountManager accountManager;
	private ImageView backButton;
	private ImageView helpButton;

	/**
	 * Lets other classes in the package reset loadTask.
	 */
	static void clearLoadTask(MyScoreActivity activity) {
		activity.loadTask = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			case R.id.help:
				new ScoreHelpDialog(this).show();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_score);

		accountManager = AccountManager.getInstance(this);
		scoreList = (ListView) findViewById(R.id.list);
		scoreList.setOnItemClickListener(new ScoreItemClickListener(this));
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		totalScoreView = (TextView) findViewById(R.id.total_score);

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		helpButton = (ImageView) findViewById(R.id.help);
		helpButton.setOnClickListener(this);

		// The total comes from the cached current member, not from the task. Both
		// getCurrentMember() and getIntegral() must be non-null, or this line throws.
		totalScoreView.setText(accountManager.getCurrentMember().getIntegral().toString());

		// Only one score load is started per activity instance.
		if (loadTask == null) {
			loadTask = new LoadScoreTask(this);
			loadingBar.setVisibility(View.VISIBLE);
			loadTask.execute();
		}
		BaseActivity.addActivity(this);
	}
}
