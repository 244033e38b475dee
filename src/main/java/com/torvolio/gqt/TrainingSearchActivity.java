/*
 * Lets the user search trainings by keyword or pick one of four categories. The screen starts with
 * the condition box shown and the result box hidden. A search swaps them and starts a SearchTask,
 * and clearing a non-empty input swaps them back. Each category box opens
 * TrainingTypeSearchActivity with its own fixed type number. Home goes to MainActivity with
 * CLEAR_TOP, and back closes with a fade and slide.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.torvolio.gqt.manager.DataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 健身项目搜索页面
 *
 */
public class TrainingSearchActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton backButton;
	private ImageButton homeButton;
	private ImageButton searchButton;
	private ImageButton clearButton;
	private EditText searchInput;
	private View conditionBox;
	private View resultBox;
	private View category1Box;
	private View category2Box;
	private View category3Box;
	private View category4Box;
	ProgressBar loadingBar;
	private ListView resultList;

	private String keyword;
	DataManager dataManager;
	SearchTask searchTask;
	SearchResultAdapter adapter;
	List results;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.fade_forward, R.anim.slide_back_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training_search);

		dataManager = DataManager.getInstance(this);

		backButton = (ImageButton) findViewById(R.id.ts_back);
		backButton.setOnClickListener(this);
		homeButton = (ImageButton) findViewById(R.id.ts_home);
		homeButton.setOnClickListener(this);
		searchButton = (ImageButton) findViewById(R.id.ts_search);
		searchButton.setOnClickListener(this);
		clearButton = (ImageButton) findViewById(R.id.input_clear);
		clearButton.setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.search_input);
		conditionBox = findViewById(R.id.ts_search_condition_box);
		resultBox = findViewById(R.id.ts_search_resut_box);
		// The result box stays hidden until a search runs, so the categories show first.
		resultBox.setVisibility(View.GONE);
		category1Box = findViewById(R.id.ts_category1_box);
		category1Box.setOnClickListener(this);
		category2Box = findViewById(R.id.ts_category2_box);
		category2Box.setOnClickListener(this);
		category3Box = findViewById(R.id.ts_category3_box);
		category3Box.setOnClickListener(this);
		category4Box = findViewById(R.id.ts_category4_box);
		category4Box.setOnClickListener(this);

		loadingBar = (ProgressBar) findViewById(R.id.ts_loading);
		resultList = (ListView) findViewById(R.id.ts_result_list);
		resultList.setOnItemClickListener(new SearchItemClickListener(
				this));

		// Both fields are null on a new instance, so they are created here, and results starts
		// empty.
		if(results == null)
		{
			results = new ArrayList<>();
		}
		if(adapter == null)
		{
			adapter = new SearchResultAdapter(this);
		}
		resultList.setAdapter(adapter);
		
		addActivity(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ts_back:
			this.onBackPressed();
			break;
		case R.id.ts_home:
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.input_clear:
			// With an already empty input the clear button does nothing, and the boxes stay as
			// they are.
			if (!TextUtils.isEmpty(searchInput.getText())) {
				keyword = "";
				searchInput.setText("");
				resultBox.setVisibility(View.GONE);
				conditionBox.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.ts_search:
			keyword = searchInput.getText().toString();
			// TextUtils.isEmpty is true only for null or zero length, so input of spaces still
			// counts as a keyword and is searched.
			if (TextUtils.isEmpty(keyword)) {
				Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
				return;
			}

			conditionBox.setVisibility(View.GONE);
			resultBox.setVisibility(View.VISIBLE);
			// Once searchTask is set, later searches in this instance still swap the boxes, but
			// they start no new task while that reference remains.
			if (searchTask == null) {
				loadingBar.setVisibility(View.VISIBLE);
				searchTask = new SearchTask(this);
				searchTask.execute(keyword);
			}
			break;
		case R.id.ts_category1_box:
			// Each box passes its own type number, and openTrainingType forwards it unchanged.
			openTrainingType(63);
			break;
		case R.id.ts_category2_box:
			openTrainingType(65);
			break;
		case R.id.ts_category3_box:
			openTrainingType(66);
			break;
		case R.id.ts_category4_box:
			openTrainingType(68);
			break;
		default:
			break;
		}

	}

	/**
	 * Puts the type under the TRAINING_TYPE extra, which TrainingTypeSearchActivity reads with
	 * getInt. It plays the same slide_in and fade_back that the list screen uses to open search.
	 */
	private void openTrainingType(int type) {
		Intent intent = new Intent(this,
				TrainingTypeSearchActivity.class);
		intent.putExtra("com.torvolio.gqt.TRAINING_TYPE", type);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in, R.anim.fade_back);
	}
}
