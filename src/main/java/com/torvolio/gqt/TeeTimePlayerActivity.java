/*
 * Lets the signed-in user choose the people playing a tee time, then returns their names to the
 * caller as one comma-joined string. onCreate seeds the list with the user first, as a local
 * Player with id "-1", binds it to the adapter and reads the "limit" extra. initViews wires the
 * clicks and fetches the friends from the server. The addPlayer and loadPlayer callbacks both
 * refill the one shared players list, putting that local player back at index 0. The adapter's
 * select map, keyed by player id, is what submitPlayers reads, and what onActivityResult adjusts
 * when a screen started with request code PLAYER returns.
 */
package com.torvolio.gqt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.adapter.TeeTimePlayerAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.UserCallBack;
import com.torvolio.gqt.model.Player;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.PlayersType;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TeeTimePlayerActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(R.id.top_title_view)
	TextView mTopTitle;

	@InjectView(R.id.listview)
	ListView lvFriends;

	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;

	@InjectView(R.id.user_player_name)
	EditText edtPlayName;

	@InjectView(R.id.btn_add)
	Button btnAdd;

	@InjectView(R.id.btn_submit)
	Button btnSubmit;

	private TeeTimePlayerAdapter adapter;

	/**
	 * The adapter keeps this same instance, so both fetch callbacks clear and refill it instead of
	 * assigning a new list.
	 */
	private ArrayList<Player> players = new ArrayList<Player>();

	private User user;

	private UserService mUserService;

	private UserServiceImpl mUserServiceImpl;

	private TeeTimePlayerActivity activity;

	/**
	 * Represents the user in the list under id "-1" with their real name. It is added back first
	 * after every refresh, so the user can always be selected.
	 */
	private Player playerPersonal;

	/**
	 * Set from outside through setEditorPlayer. onActivityResult uses it to tell which friend a
	 * returned edit or delete concerned.
	 */
	private Player editorPlayer;

	/**
	 * The largest selection submitPlayers accepts. It stays 0 when the intent has no extras, and
	 * then every non-empty selection is rejected.
	 */
	private int limit = 0;

	/**
	 * Request code that onActivityResult matches for results from the player edit screen.
	 */
	public static final int PLAYER = 10;

	public Player getEditorPlayer() {
		return editorPlayer;
	}

	public void setEditorPlayer(Player editorPlayer) {
		this.editorPlayer = editorPlayer;
	}

	/**
	 * 初始化数据.
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_friends);
		// Must come before lvFriends is used a few lines below, since the injected fields are null
		// until then.
		ButterKnife.inject(this);
		addActivity(this);

		mUserService = ApiServices.getsUserService();

		mUserServiceImpl = UserServiceImpl.getInstance(this);
		// The current user supplies both the name for the local player and the token for every
		// server call here.
		user = mUserServiceImpl.getCurrentUser();
		playerPersonal = new Player();
		playerPersonal.setId("-1");
		playerPersonal.setName(user.getRealName());
		players.add(playerPersonal);
		activity = this;
		adapter = new TeeTimePlayerAdapter(activity, players);
		lvFriends.setAdapter(adapter);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getInt returns 0 when "limit" is absent, the same as the field's default.
			limit = extras.getInt("limit");
		}

	}

	/**
	 * 初始化UI事件.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		btnAdd.setOnClickListener(this);
		mLeftBtn.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		mTopTitle.setText("添加打球人");
		loadPlayer(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			// Back sends RESULT_CANCELED with no data, so the caller receives no player names.
			setResult(Activity.RESULT_CANCELED);
			finish();
			break;
		case R.id.btn_submit:
			submitPlayers();
			break;
		case R.id.btn_add:
			addPlayer();
			break;
		}
	}

	private void submitPlayers() {
		// The selection comes from the adapter's map, not from the players list. Players checked
		// before a refresh therefore stay selected as long as their ids remain keys.
		if (adapter.getSelectPlayers() != null
				&& adapter.getSelectPlayers().size() > 0) {
			String playerNames = "";
			ArrayList<String> ids = new ArrayList<String>(adapter
					.getSelectPlayers().keySet());
			// Joins the names with commas and puts none after the last one. For example, two
			// selected players "Li" and "Wang" give "Li,Wang". The order follows the map's keySet
			// iteration.
			for (int i = 0; i < ids.size(); i++) {
				if (i < ids.size() - 1) {
					playerNames += adapter.getSelectPlayers().get(ids.get(i))
							.getName() + ",";
				} else {
					playerNames += adapter.getSelectPlayers().get(ids.get(i))
							.getName();
				}
			}

			// The count includes the user's own entry if it is selected. For example, with limit
			// 3, the user plus three friends is 4 > 3, so a toast is shown and the screen stays
			// open.
			if (ids.size() > limit) {
				Toast.makeText(this, "最多能添加" + limit + "人,请重新选择打球人!",
						Toast.LENGTH_SHORT).show();
				return;
			}

			Intent intent = new Intent();
			// The caller reads the joined names from the "player" extra.
			intent.putExtra("player", playerNames);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			Toast.makeText(this, "尚未添加打球人员！", Toast.LENGTH_SHORT).show();
		}
	}

	private void addPlayer() {
		// An empty field is flagged on the EditText itself and no request is sent.
		if (TextUtils.isEmpty(edtPlayName.getText().toString())) {
			edtPlayName.setError("球友姓名不能为空！");
		} else {
			DialogUtils
					.showProgressDialog(this, "球友添加中，请稍候...");
			mUserService.addPlayers(user.getToken(), edtPlayName.getText()
					.toString(), new UserCallBack<PlayersType>(null) {

				@Override
				public void success(PlayersType data, Response response) {
					DialogUtils.hideProgressDialog();
					if (data.isResult()) {
						Toast.makeText(TeeTimePlayerActivity.this, "球友添加成功！",
								Toast.LENGTH_SHORT).show();
						// On success the whole friend list is rebuilt from the server's reply,
						// with the user first, rather than just appending the new name.
						if (data.getPlayers() != null) {
							players.clear();
							players.add(playerPersonal);
							players.addAll(data.getPlayers());
							adapter.setData(players);
							adapter.notifyDataSetChanged();
						} else {
							Toast.makeText(activity, "数据异常！", Toast.LENGTH_SHORT)
									.show();
						}
					} else {
						Toast.makeText(TeeTimePlayerActivity.this,
								data.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void failure(RetrofitError retrofitError) {
					DialogUtils.hideProgressDialog();
					String error = RetrofitErrorHelp
							.getRetrofitErrorMessage(retrofitError);
					Toast.makeText(TeeTimePlayerActivity.this, error,
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A canceled edit (RESULT_CANCELED) leaves both the list and the selection unchanged.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		case PLAYER:
			if (data != null) {
				// "update" reloads and passes the edited player, so its selection entry gets the
				// fresh object. "delete" removes that id from the selection before reloading, so a
				// deleted friend cannot still be submitted.
				if (data.getExtras().getString("result").equals("update")) {
					loadPlayer(editorPlayer);
				} else if (data.getExtras().getString("result").equals("delete")) {
					adapter.getSelectPlayers().remove(editorPlayer.getId());
					loadPlayer(null);
				}
			}
			break;
		}
	}

	/**
	 * Fetches the friends and rebuilds the list with the user first. When edited is non-null and still
	 * selected, its selection entry is replaced with the fresh object, so the edited name is what
	 * gets submitted.
	 */
	private void loadPlayer(final Player edited) {
		DialogUtils.showProgressDialog(this, "获取球友中，请稍候...");
		mUserService.getPlayers(user.getToken(),
				new UserCallBack<PlayersType>(null) {

					@Override
					public void success(PlayersType data, Response response) {
						DialogUtils.hideProgressDialog();
						if (data.isResult()) {
							if (data.getPlayers() != null) {
								players.clear();
								players.add(playerPersonal);
								players.addAll(data.getPlayers());
								adapter.setData(players);
								// Only entries already selected are swapped. For example, if the
								// edited id "7" is a key in the map, it now points at the newly
								// fetched Player with id "7". An unselected edited player stays
								// unselected.
								if (edited != null) {
									for (Player player : players) {
										if (player.getId().equals(edited.getId())
												&& adapter.getSelectPlayers()
														.containsKey(
																player.getId())) {
											adapter.getSelectPlayers().put(
													edited.getId(), player);
										}
									}
								}
								// Notifies once, after both the list and any swapped selection
								// entry are updated.
								adapter.notifyDataSetChanged();
							} else {
								// A successful reply without a list leaves the current rows as
								// they are.
								Toast.makeText(activity, "暂未球友！",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(activity, data.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						DialogUtils.hideProgressDialog();
						String error = RetrofitErrorHelp
								.getRetrofitErrorMessage(retrofitError);
						Toast.makeText(TeeTimePlayerActivity.this, error,
								Toast.LENGTH_SHORT).show();
					}
				});
	}

}
