/*
 * History list screen that shows the data manager's cached history at once. When that history is
 * null or empty, it starts LoadHistoryTask instead. The back and home buttons go to their own
 * listener classes.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.List;

public class ScoreHistoryActivity extends BaseActivity {

	com.torvolio.gqt.manager.AccountManager accountManager;
	ListView listView;
	ProgressBar loadingBar;
	com.torvolio.gqt.manager.DataManager dataManager;
	HistoryAdapter historyAdapter;
	List historyList;
	LoadHistoryTask loadTask;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_score_history);
		findViewById(R.id.back).setOnClickListener(new HistoryBackClickListener(this));
		findViewById(R.id.home).setOnClickListener(new HistoryHomeClickListener(this));
		accountManager = com.torvolio.gqt.manager.AccountManager.getInstance(this);
		dataManager = com.torvolio.gqt.manager.DataManager.getInstance(this);
		listView = (ListView) findViewById(R.id.list);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		historyList = dataManager.getHistory();
		// This method hides the loading bar only when cached history exists; in the load branch it
		// leaves the bar as it is.
		if(historyList == null || historyList.size() ==0){
			loadTask = new LoadHistoryTask(this);
			loadTask.execute(new Void[] {
					null
			});
		}else{
			loadingBar.setVisibility(View.GONE);
			if (historyAdapter == null) {
				historyAdapter = new HistoryAdapter(this, this);
			}
			listView.setAdapter(historyAdapter);
		}
		addActivity(this);
	}
}
