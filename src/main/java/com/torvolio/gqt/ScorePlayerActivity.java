/*
 * Lets the member pick a player from a list or type a name, choose a tee color, and return to the
 * calling screen with RESULT_OK. onCreate wires the views and starts LoadPlayersTask with the
 * member id, and that task's result fills the list. If the intent carries a PlayerScoreCard under
 * the SCORE_MINE_DETAIL key, its name and tee prefill the form; otherwise the blue tee is
 * highlighted. Confirm builds a new Score, saves it through DataManager and starts
 * SubmitScoreTask, while tapping a row saves that Score without submitting. The shared score and
 * teeColor fields carry the choice between the click handlers and the tasks.
 */
package com.torvolio.gqt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.DataManager;
import com.torvolio.gqt.model.PlayerScoreCard;
import com.torvolio.gqt.model.Score;

import java.util.List;

public class ScorePlayerActivity extends BaseActivity implements
		View.OnClickListener {
	// Searched Player List
	ListView playerList;
	// Search Player task
	LoadPlayersTask loadPlayersTask;
	// Player List Data Source
	ArrayAdapter adapter;
	List players;
	// Search Player Name
	EditText nameInput;

	// Player Score Manager
	DataManager playerStore;

	// Score Detail
	private PlayerScoreCard scoreDetail;
	private AccountManager userStore;
	// Tee Color
	private String teeColor = "blue";
	// Four Tee ImageView
	private ImageView goldenTeeView;
	private ImageView blueTeeView;
	private ImageView redTeeView;
	private ImageView whiteTeeView;
	
	Score score;
	
	SubmitScoreTask submitTask;

	/**
	 * Clears the background from all four tee views, then puts the rounded gray outline on the
	 * given one. Padding is set again afterwards because setting a background resource can replace
	 * a view's padding with the drawable's own.
	 */
	private void selectTee(ImageView view) {
		goldenTeeView.setBackgroundResource(android.R.color.transparent);
		blueTeeView.setBackgroundResource(android.R.color.transparent);
		redTeeView.setBackgroundResource(android.R.color.transparent);
		whiteTeeView.setBackgroundResource(android.R.color.transparent);
		view.setBackgroundResource(R.drawable.shape_corner_line_dark_gray);
		whiteTeeView.setPadding(2, 2, 2, 2);
		blueTeeView.setPadding(2, 2, 2, 2);
		redTeeView.setPadding(2, 2, 2, 2);
		goldenTeeView.setPadding(2, 2, 2, 2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.home:
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		case R.id.sp_tee_red:
			teeColor = "red";
			selectTee(redTeeView);
			break;
		case R.id.sp_tee_white:
			teeColor = "white";
			selectTee(whiteTeeView);
			break;
		case R.id.sp_tee_blue:
			teeColor = "blue";
			selectTee(blueTeeView);
			break;
		case R.id.sp_tee_golden:
			teeColor = "golden";
			selectTee(goldenTeeView);
			break;
		case R.id.sp_confirm:
			nameInput.setError(null);
			// An empty name shows the required-field error, moves focus to the input and returns
			// before anything is saved or submitted.
			if (TextUtils.isEmpty(nameInput.getText().toString())) {
				nameInput.setError(getString(R.string.error_field_required));
				nameInput.requestFocus();
				return;
			}
			// A new Score is built on every confirm, so a player picked earlier from the list is
			// replaced by this one. The member id comes from the logged-in account.
			score = new Score();
			score.setName(nameInput.getText().toString());
			score.setTeeColor(teeColor);
			score.setMemberId(userStore.getMember().getId());
			this.playerStore.savePlayer(score);
			// Only one submit runs at a time. onPostExecute clears submitTask, so a later confirm
			// can start another.
			if (submitTask == null) {
				submitTask = new SubmitScoreTask(ScorePlayerActivity.this);
				submitTask.execute((Void) null);
			}
			// The screen closes without waiting for the submit. The task keeps running and reads
			// the score field when doInBackground executes.
			setResult(Activity.RESULT_OK);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_player);
		playerStore = DataManager.getInstance(this);
		userStore = AccountManager.getInstance(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.home).setOnClickListener(this);
		goldenTeeView = (ImageView) findViewById(R.id.sp_tee_golden);
		goldenTeeView.setOnClickListener(this);
		blueTeeView = (ImageView) findViewById(R.id.sp_tee_blue);
		blueTeeView.setOnClickListener(this);
		redTeeView = (ImageView) findViewById(R.id.sp_tee_red);
		redTeeView.setOnClickListener(this);
		whiteTeeView = (ImageView) findViewById(R.id.sp_tee_white);
		whiteTeeView.setOnClickListener(this);
		nameInput = (EditText) findViewById(R.id.sp_name);
		playerList = (ListView) findViewById(R.id.sp_list);
		playerList.setOnItemClickListener(new PlayerClickListener(this));
		findViewById(R.id.sp_confirm).setOnClickListener(this);
		// The member id is passed as the task's only argument and is read back as args[0].
		loadPlayersTask = new LoadPlayersTask(ScorePlayerActivity.this);
		loadPlayersTask.execute(userStore.getMember().getId());
		Bundle args = getIntent().getExtras();
		if (args != null) {
			scoreDetail = (PlayerScoreCard) args
					.get("com.torvolio.gqt.SCORE_MINE_DETAIL");
			nameInput.setText(scoreDetail.getName());
			nameInput.setSelection(scoreDetail.getName().length());
			teeColor = scoreDetail.getTeeColor();
			// A tee value other than the four known ones leaves no view highlighted, while
			// teeColor still holds that value.
			if (teeColor.equals("golden")) {
				selectTee(goldenTeeView);
			} else if (teeColor.equals("blue")) {
				selectTee(blueTeeView);
			} else if (teeColor.equals("red")) {
				selectTee(redTeeView);
			} else if (teeColor.equals("white")) {
				selectTee(whiteTeeView);
			}
		} else {
			// Highlights blue to match the initial value of teeColor.
			selectTee(blueTeeView);
		}
		BaseActivity.addActivity(this);
	}

	/**
	 * Loads the member's players in the background.
	 */
	public class LoadPlayersTask extends AsyncTask<Long, Void, List> {

		/**
		 * Used only as the context for the list adapter built in onPostExecute.
		 */
		private Context context;

		public LoadPlayersTask(Context context) {
			this.context = context;
		}

		@Override
		protected List doInBackground(Long... args) {
			return playerStore.getPlayers(args[0]);
		}

		@Override
		protected void onPostExecute(List result) {
			// Clears the task reference first. A null result leaves the list and the players field
			// unchanged.
			loadPlayersTask = null;
			if (result != null) {
				players = result;
				// simple_list_item_1 shows each item through its toString.
				adapter = new ArrayAdapter<Score>(context,
						android.R.layout.simple_list_item_1, result);
				playerList.setAdapter(adapter);
			}
		}
	}

	/**
	 * Submits the entered player score in the background.
	 */
	public class SubmitScoreTask extends AsyncTask<Void, Void, Integer> {

		private Context context;

		public SubmitScoreTask(Context context) {
			this.context = context;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// Sends whatever score holds when this runs off the UI thread. The returned code is
			// not used in onPostExecute.
			return playerStore.submitPlayer(score);
		}

		@Override
		protected void onPostExecute(Integer result) {
			submitTask = null;
		}

	}
	/**
	 * Picks a player from the searched list.
	 */
	public class PlayerClickListener implements ListView.OnItemClickListener {
		private Activity activity;

		public PlayerClickListener(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int pos,
				long id) {
			// Rows are the Score objects returned by getPlayers, so the cast takes the tapped
			// player directly.
			score = (Score) adapter.getAdapter().getItem(pos);
			// Saves the picked player the same way confirm does, but no SubmitScoreTask is started
			// on this path.
			playerStore.savePlayer(score);
			nameInput.setText(score.getName());
			teeColor = score.getTeeColor();
			if (teeColor.equals("golden")) {
				selectTee(goldenTeeView);
			} else if (teeColor.equals("blue")) {
				selectTee(blueTeeView);
			} else if (teeColor.equals("red")) {
				selectTee(redTeeView);
			} else if (teeColor.equals("white")) {
				selectTee(whiteTeeView);
			}
			nameInput.setSelection(score.getName().length());
			// The screen closes right after the name and tee are applied, so those view updates
			// are seen only briefly.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

}
