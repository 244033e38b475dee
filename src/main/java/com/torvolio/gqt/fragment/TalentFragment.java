/*
 * Shows a ranked list with week, month and year tabs, each loading data through TalentTask for one
 * period value. onCreateView finds the views, wires the back button and the tabs to this
 * fragment's onClick, and starts a first load with period "2". Each tab tap stores its period,
 * shows the loading bar, starts a new TalentTask and shows only the tapped tab's marker image. The
 * loading bar, list and talents fields are package-private, so other classes in this package can
 * reach them.
 */
package com.torvolio.gqt.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torvolio.gqt.R;
import com.torvolio.gqt.manager.RemarkStore;

import java.util.List;

@SuppressLint("InflateParams")
public class TalentFragment extends Fragment implements View.OnClickListener {

	ProgressBar loadingBar;
	RemarkStore remarkStore;
	List talents;
	ListView talentList;
	TalentHelper helper;
	TalentTask talentTask;
	private ImageButton backButton;
	private TextView weekTab, monthTab, yearTab;
	private ImageView weekPic, monthPic, yearPic;
	/**
	 * Starts as "2", the value the week tab sends, so the first load matches the week marker made
	 * visible in onCreateView.
	 */
	private String period = "2";

	/**
	 * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
	 */
	final void showLoading(boolean show) {
		loadingBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		String message = "";

		switch (v.getId()) {

		case R.id.commen_back:
			// Runs the activity's back handling and then finishes the host activity.
			getActivity().onBackPressed();
			getActivity().finish();
			break;

		case R.id.text_week://周排行
			period = "2";
			showLoading(true);
			// A new task object is built for each tap, with this fragment as its owner.
			talentTask = new TalentTask(this);
			talentTask.execute(period);
			weekPic.setVisibility(View.VISIBLE);
			monthPic.setVisibility(View.INVISIBLE);
			yearPic.setVisibility(View.INVISIBLE);
			// This class never assigns talents, so the check sees whatever an earlier load left
			// there; with no items the list is hidden while the new load runs.
			if (talents == null || talents.size() == 0) {
				talentList.setVisibility(View.GONE);
			}
			break;

		case R.id.text_month://月排行
			// showLoading comes before the period assignment here, the reverse of the week case;
			// the two steps do not depend on each other.
			showLoading(true);
			period = "3";
			talentTask = new TalentTask(this);
			talentTask.execute(period);
			weekPic.setVisibility(View.INVISIBLE);
			monthPic.setVisibility(View.VISIBLE);
			yearPic.setVisibility(View.INVISIBLE);
			if (talents == null || talents.size() == 0) {
				talentList.setVisibility(View.GONE);
			}
			break;

		case R.id.text_year://年排行
			showLoading(true);
			// The year tab sends null instead of a code, so TalentTask receives a null argument.
			period = null;
			talentTask = new TalentTask(this);
			talentTask.execute(period);
			monthPic.setVisibility(View.INVISIBLE);
			weekPic.setVisibility(View.INVISIBLE);
			yearPic.setVisibility(View.VISIBLE);
			if (talents == null || talents.size() == 0) {
				talentList.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}

		// The toast appears only when a case has put text in message; TextUtils.isEmpty treats
		// null and "" alike.
		if (!TextUtils.isEmpty(message)) {
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent the root layout parameters from the XML are not applied; the fragment
		// manager attaches the returned view.
		View view = inflater.inflate(R.layout.fragment_talent, null);
		remarkStore = RemarkStore.getInstance();

		loadingBar = (ProgressBar) view.findViewById(R.id.talent_loading);

		backButton = (ImageButton) view.findViewById(R.id.commen_back);
		backButton.setOnClickListener(this);

		weekPic = (ImageView) view.findViewById(R.id.text_week_pic);
		weekPic.setVisibility(View.VISIBLE);
		monthPic = (ImageView) view.findViewById(R.id.text_month_pic);
		monthPic.setVisibility(View.INVISIBLE);
		yearPic = (ImageView) view.findViewById(R.id.text_year_pic);
		yearPic.setVisibility(View.INVISIBLE);

		weekTab = (TextView) view.findViewById(R.id.text_week);
		weekTab.setOnClickListener(this);
		monthTab = (TextView) view.findViewById(R.id.text_month);
		monthTab.setOnClickListener(this);
		yearTab = (TextView) view.findViewById(R.id.text_year);
		yearTab.setOnClickListener(this);

		talentList = (ListView) view.findViewById(R.id.list_registrationInfo);

		// The first load starts before the view is returned, so the fragment opens with the
		// loading bar showing.
		showLoading(true);
		talentTask = new TalentTask(this);
		talentTask.execute(period);

		return view;
	}
	

}
