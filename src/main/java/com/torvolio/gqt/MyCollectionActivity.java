/*
 * Lists the member's collected items under two tabs, course and training, starting on the course
 * tab. loadCollections shows the loading bar and starts LoadCollectionsTask only when none is
 * running; clearLoadTask resets the field so a later call can start a new load. Back, home and tab
 * clicks go to separate listener objects that receive this activity.
 */
package com.torvolio.gqt;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.CollectionManager;
import com.torvolio.gqt.model.CollectionItem;

import java.util.List;

public class MyCollectionActivity extends BaseActivity {

	ProgressBar loadingBar;
	TextView courseTab;
	TextView trainingTab;

	ListView collectionList;

	CollectionItem collectionItem;
	AlertDialog dialog;
	List collections;
	CollectionManager collectionManager;
	CollectionRefreshTask refreshTask;
	LoadCollectionsTask loadTask;
	CollectionSyncTask syncTask;
	AccountManager accountManager;
	/**
	 * Page counter for the collection list, starting at the first page.
	 */
	Integer pageNumber = 1;

	/**
	 * The loading bar is made visible even when a load is already running, in which case no second
	 * task is started.
	 */
	final void loadCollections() {
		loadingBar.setVisibility(View.VISIBLE);
		if (loadTask == null) {
			loadTask = new LoadCollectionsTask(this);
			loadTask.execute(new Void[] { null });
		}
	}

	/**
	 * Lets other classes in the package reset loadTask so loadCollections can run again.
	 */
	static void clearLoadTask(MyCollectionActivity activity) {
		activity.loadTask = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection);
		collectionManager = CollectionManager.getInstance(this);
		accountManager = AccountManager.getInstance(this);
		loadingBar = ((ProgressBar) findViewById(R.id.loading));
		collectionList = ((ListView) findViewById(R.id.mc_list));
		courseTab = ((TextView) findViewById(R.id.mc_course));
		trainingTab = ((TextView) findViewById(R.id.mc_training));

		findViewById(R.id.mc_back).setOnClickListener(new CollectionBackListener(this));
		findViewById(R.id.mc_home).setOnClickListener(new CollectionHomeListener(this));
		courseTab.setOnClickListener(new CourseTabListener(this));
		trainingTab.setOnClickListener(new TrainingTabListener(this));

		// Marks the course tab as selected before the first load.
		courseTab.setSelected(true);
		loadCollections();
		BaseActivity.addActivity(this);
	}

}
