/*
 * Read-only view of one saved round. The data manager's current record lists the players, and the
 * first four fill the header slots with their tee badges and names. HistoryDetailAdapter shows the
 * scores, and back, home and remove are handled by separate listener classes.
 */
package com.torvolio.gqt;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvolio.gqt.model.Score;

public class ScoreHistoryDetailActivity extends BaseActivity {

	/**
	 * Same tee-to-badge mapping as on the score entry screen: an unknown colour leaves the image
	 * unchanged, and a null tee throws.
	 */
	private static void setTeeImage(ImageView imageview, String tee) {
		if (tee.equals("golden"))
			imageview.setImageResource(R.drawable.score_yellow);
		else
		if (tee.equals("blue"))
			imageview.setImageResource(R.drawable.score_blue);
		else
		if (tee.equals("red"))
			imageview.setImageResource(R.drawable.score_red);
		else
		if (tee.equals("white"))
			imageview.setImageResource(R.drawable.score_gray);
	}

	private ListView detailList;
	private TextView fourthName;
	private ImageView fourthTee;
	private ImageView mineTee;
	private TextView secondName;
	private ImageView secondTee;
	private ImageView removeButton;
	private TextView thirdName;
	private ImageView thirdTee;
	com.torvolio.gqt.manager.DataManager dataManager;
	private HistoryDetailAdapter detailAdapter;
	AlertDialog dialog;
	/**
	 * Number of players in the record, which can be larger than the four slots shown.
	 */
	Integer playerCount;
	LoadDetailTask loadTask;
	Score mineCard;
	Score secondCard;
	Score thirdCard;
	Score fourthCard;
	com.torvolio.gqt.model.UserProfile userProfile;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_score_history_detail);
		findViewById(R.id.back).setOnClickListener(new DetailBackClickListener(this));
		findViewById(R.id.home).setOnClickListener(new DetailHomeClickListener(this));
		removeButton = (ImageView) findViewById(R.id.score_remove);
		removeButton.setOnClickListener(new DetailRemoveClickListener(this));
		dataManager = com.torvolio.gqt.manager.DataManager.getInstance(this);
		detailList = (ListView) findViewById(R.id.list);
		secondName = (TextView) findViewById(R.id.score_second_name);
		secondTee = (ImageView) findViewById(R.id.score_second_tee);
		thirdName = (TextView) findViewById(R.id.score_third_name);
		thirdTee = (ImageView) findViewById(R.id.score_third_tee);
		fourthName = (TextView) findViewById(R.id.score_fourth_name);
		fourthTee = (ImageView) findViewById(R.id.score_fourth_tee);
		mineTee = (ImageView) findViewById(R.id.score_mime_tee);
		// A current record must be set before this screen opens, and it must have at least one
		// player, because mineCard is read below.
		userProfile = dataManager.getCurrentRecord();
		playerCount = Integer.valueOf(userProfile.getPlayers().size());
		// Index 0 is the own player, whose name is not shown; indexes 1 to 3 fill the other slots,
		// and any fifth or later player is skipped. For example, a three-player record leaves
		// fourthCard null and its views untouched.
		for (int i = 0; i < userProfile.getPlayers().size(); i++) {
			if (i == 0) {
				mineCard = userProfile.getPlayers().get(i);
				setTeeImage(mineTee, mineCard.getTeeColor());
			}

			if (i == 1) {
				secondCard = userProfile.getPlayers().get(i);
				setTeeImage(secondTee, secondCard.getTeeColor());
				secondName.setText(secondCard.getName());
			}

			if (i == 2) {
				thirdCard = userProfile.getPlayers().get(i);
				setTeeImage(thirdTee, thirdCard.getTeeColor());
				thirdName.setText(thirdCard.getName());
			}

			if (i == 3) {
				fourthCard = userProfile.getPlayers().get(i);
				setTeeImage(fourthTee, fourthCard.getTeeColor());
				fourthName.setText(fourthCard.getName());
			}
		}

		// The list gets an adapter only when the own player has a score list; otherwise it stays
		// empty.
		if (mineCard.getScores() != null){
			if (detailAdapter == null) {
				detailAdapter = new HistoryDetailAdapter(this, this);
			}
			detailList.setAdapter(detailAdapter);
		}
		addActivity(this);
	}
}
