/*
 * Shows the signed-in user's friends and lets them add a friend by name. onCreate binds an empty
 * players list to a PlayerAdapter. initViews wires the back and add buttons and starts loadPlayer,
 * which fetches the friends with the user's token. When a screen started with request code PLAYER
 * returns with any result other than canceled, the list is fetched again. addPlayer's success path
 * assigns the server's list to the players field, while loadPlayer refills whichever list the
 * field holds at that moment.
 */
package com.torvolio.gqt;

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
import com.torvolio.gqt.adapter.PlayerAdapter;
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

public class UserFriendsActivity extends BaseActivity implements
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

	private PlayerAdapter adapter;

	/**
	 * Starts as an empty list handed to the adapter. addPlayer can later swap in the server's
	 * list, and loadPlayer then clears and refills that one.
	 */
	private ArrayList<Player> players = new ArrayList<Player>();

	private User user;

	private UserService mUserService;

	private UserServiceImpl mUserServiceImpl;

	private UserFriendsActivity activity;

	/**
	 * Request code checked in onActivityResult. It triggers a reload of the friend list.
	 */
	public static final int PLAYER = 10;

	/**
	 * 初始化数据.
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_friends);
		ButterKnife.inject(this);
		addActivity(this);

		mUserService = ApiServices.getsUserService();

		mUserServiceImpl = UserServiceImpl.getInstance(this);
		user = mUserServiceImpl.getCurrentUser();
		activity = this;
		adapter = new PlayerAdapter(activity, players);
		lvFriends.setAdapter(adapter);

	}

	/**
	 * 初始化UI事件.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		btnAdd.setOnClickListener(this);
		mLeftBtn.setOnClickListener(this);
		mTopTitle.setText("我的球友");
		loadPlayer();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			// Runs the default back handling, then calls finish as well, so this screen is closed
			// either way.
			onBackPressed();
			finish();
			break;
		case R.id.btn_add:
			addPlayer();
			break;
		}
	}

	private void addPlayer() {
		// An empty name is flagged on the field and no request is made.
		if (TextUtils.isEmpty(edtPlayName.getText().toString())) {
			edtPlayName.setError("球友姓名不能为空！");
		} else {
			DialogUtils.showProgressDialog(this,
					"添加球友中，请稍候...");
			mUserService.addPlayers(user.getToken(), edtPlayName.getText()
					.toString(), new UserCallBack<PlayersType>(null) {

				@Override
				public void success(PlayersType data, Response response) {
					DialogUtils.hideProgressDialog();
					if (data.isResult()) {
						Toast.makeText(UserFriendsActivity.this, "球友添加成功！",
								Toast.LENGTH_SHORT).show();
						// Updates the rows only for a non-empty list. A successful reply with no
						// players still shows the success toast but leaves the old rows.
						if (data.getPlayers() != null
								&& data.getPlayers().size() > 0) {
							// Replaces the field with the reply's list object, so later loads
							// clear and refill this list.
							players = data.getPlayers();
							adapter.setData(players);
							adapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(UserFriendsActivity.this,
								data.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void failure(RetrofitError retrofitError) {
					DialogUtils.hideProgressDialog();
					String error = RetrofitErrorHelp
							.getRetrofitErrorMessage(retrofitError);
					Toast.makeText(UserFriendsActivity.this, error,
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than canceled, data or not, leads to a reload.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		case PLAYER:
			loadPlayer();
			break;
		}
	}

	private void loadPlayer() {
		// Shows no progress dialog, unlike addPlayer, so the screen stays usable while the fetch
		// is in flight.
		mUserService.getPlayers(user.getToken(),
				new UserCallBack<PlayersType>(null) {

					@Override
					public void success(PlayersType data, Response response) {
						if (data.isResult()) {
							if (data.getPlayers() != null) {
								// The list is emptied and refilled in place before the adapter is
								// told to redraw.
								players.clear();
								players.addAll(data.getPlayers());
								adapter.setData(players);
								adapter.notifyDataSetChanged();
							} else {
								// A successful reply without a list keeps the current rows and
								// only shows a toast.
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
						String error = RetrofitErrorHelp
								.getRetrofitErrorMessage(retrofitError);
						Toast.makeText(UserFriendsActivity.this, error,
								Toast.LENGTH_SHORT).show();
					}
				});
	}

}
