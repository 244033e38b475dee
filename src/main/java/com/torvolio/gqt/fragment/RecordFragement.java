/*
 * Shows a sign-in record summary (statistics, ranking, course sum) and a list of records for the
 * current user. onCreateView finds the views, then either uses RecordData already held by
 * RemarkStore or starts a RecordTask with the user's id. updateViews copies the data into the text
 * views and the list and hides the loading bar.
 */
package com.torvolio.gqt.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvolio.gqt.R;
import com.torvolio.gqt.model.RecordData;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.RemarkStore;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class RecordFragement extends Fragment {

	private ImageButton backButton;
	private AccountManager accountManager;
	private TextView statisticsText, rankingText, courseSumText;
	ProgressBar loadingBar;
	RemarkStore remarkStore;
	RecordData recordData;
	RecordTask recordTask;
	private ListView recordList;
	List records = new ArrayList<>();
	private RecordAdapter recordAdapter;

	/**
	 * Needs recordData and its statistics, ranking and course sum to be non-null, because each is
	 * converted with toString(). This is the only place in this class that hides the loading bar.
	 */
	final void updateViews() {
		statisticsText.setText(recordData.getStatistics().toString());
		rankingText.setText(recordData.getRanking().toString());
		courseSumText.setText(recordData.getCourseSum().toString());
		records = recordData.getRecords();
		loadingBar.setVisibility(View.GONE);
		// The adapter is built once and kept; later calls reattach the same instance after records
		// has been replaced.
		if (recordAdapter == null) {
			recordAdapter = new RecordAdapter(this);
		}

		recordList.setAdapter(recordAdapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_record, null);

		accountManager = AccountManager.getInstance(getActivity());
		remarkStore = RemarkStore.getInstance();

		statisticsText = (TextView) view
				.findViewById(R.id.sign_record_statistics);
		rankingText = (TextView) view.findViewById(R.id.sign_record_raking);
		courseSumText = (TextView) view
				.findViewById(R.id.sign_record_course_sum);
		loadingBar = (ProgressBar) view.findViewById(R.id.sign_record_loading);
		recordList = (ListView) view.findViewById(R.id.sign_record_list);
		backButton = (ImageButton) view
				.findViewById(R.id.sign_record_back);
		backButton.setOnClickListener(new BackListener(this));

		// A non-null value in the shared store skips the network load and fills the views at once.
		// Otherwise the views stay empty until updateViews runs.
		recordData = remarkStore.getRecordData();
		if (recordData == null) {
			recordTask = new RecordTask(this);
			// Needs a logged-in user, since getUser() is dereferenced directly.
			recordTask.execute(accountManager.getUser().getId());
		} else {
			updateViews();
		}
		return view;
	}

}
