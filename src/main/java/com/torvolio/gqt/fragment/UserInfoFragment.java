package com.torvolio.gqt.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.torvolio.gqt.LoginActivity;
import com.torvolio.gqt.MainActivity;
import com.torvolio.gqt.R;
import com.torvolio.gqt.SettingActivity;
import com.torvolio.gqt.UserFriendsActivity;
import com.torvolio.gqt.UserInfoActivity;
import com.torvolio.gqt.UserMessageActivity;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.callback.UserCallBack;
import com.torvolio.gqt.event.GQTAppBus;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.DefultStringType;
import com.torvolio.gqt.modeltype.LoginUserType;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.ImageTools;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.umeng.analytics.MobclickAgent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserInfoFragment extends Fragment implements OnClickListener {

	public static final String TAG = UserInfoFragment.class.getName();
	private static MainActivity activity;
	private static UserInfoFragment sFragment;
	private UserService mUserService;
	private User user;
	private UserServiceImpl mUserServiceImpl;
	@InjectView(R.id.view_set)
	View viewSet;

	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;

	@InjectView(R.id.user_photo)
	ImageView imgPhoto;
	@InjectView(R.id.user_name)
	TextView tvUsername;

	@InjectView(R.id.view_voucher)
	View viewVoucher;

	@InjectView(R.id.view_invitation_code)
	View viewInvitaCode;

	@InjectView(R.id.view_user_message)
	View viewMessage;

	@InjectView(R.id.view_user_friend)
	View viewFriend;

	@InjectView(R.id.message_number)
	TextView btnMsgNumber;

	@InjectView(R.id.service_call)
	TextView tvCall;
	@InjectView(R.id.service_call)
	View viewServiceCall;
	@InjectView(R.id.message_number_bg)
	ImageView msgNumberBg;

	private Dialog sDialog;
	private EditText edtCode;

	public static UserInfoFragment newInstance() {
		return sFragment == null ? new UserInfoFragment() : sFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = MainActivity.getInstance();
		mUserService = ApiServices.getsUserService();
		mUserServiceImpl = UserServiceImpl.getInstance(activity);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View viewRoot = inflater.inflate(R.layout.fragment_user_center, null);
		ButterKnife.inject(this, viewRoot);
		mTopTitle.setText("个人中心");
		mLeftBtn.setVisibility(View.INVISIBLE);
		initEvents();
		return viewRoot;
	}

	private void initView() {
		user = mUserServiceImpl.getCurrentUser();
		if (user != null) {
			ImageLoader kImageLoader = ImageLoader.getInstance();
			if (user.getAvatar() != null) {
				String kUrl = "http://test.example/static/" + user.getAvatar();
				kImageLoader.displayImage(kUrl, imgPhoto, MyApplication.getInstance().getOptions(),
						simpleImageLoadingListener);
			}
			tvUsername.setText(user.getRealName());
			if (!isHidden()) {
				getMessageNumber();
			}
		} else {
			imgPhoto.setImageBitmap(null);
			tvUsername.setText("未登录");
			btnMsgNumber.setVisibility(View.INVISIBLE);
			msgNumberBg.setVisibility(View.INVISIBLE);
		}

	}

	private void initEvents() {
		viewFriend.setOnClickListener(this);
		viewInvitaCode.setOnClickListener(this);
		viewMessage.setOnClickListener(this);
		viewSet.setOnClickListener(this);
		imgPhoto.setOnClickListener(this);
		viewInvitaCode.setOnClickListener(this);
		viewServiceCall.setOnClickListener(this);
		viewVoucher.setOnClickListener(this);
	}

	public SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener() {

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				imgPhoto.setImageBitmap(ImageTools.getRoundedBitmap(loadedImage));
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	};

	@Override
	public void onClick(View view) {
		user = mUserServiceImpl.getCurrentUser();
		switch (view.getId()) {
			case R.id.user_photo:
				if (user != null) {
					Intent kIntent = new Intent(activity, UserInfoActivity.class);
					startActivity(kIntent);
				} else {
					Intent kIntent = new Intent(activity, LoginActivity.class);
					startActivity(kIntent);
				}
				break;
			case R.id.view_user_message:
				if (user != null) {
					Intent kIntent = new Intent(activity, UserMessageActivity.class);
					startActivity(kIntent);
				} else {
					Intent kIntent = new Intent(activity, LoginActivity.class);
					startActivity(kIntent);
				}
				break;
			case R.id.view_user_friend:
				if (user != null) {
					Intent kIntent = new Intent(activity, UserFriendsActivity.class);
					startActivity(kIntent);
				} else {
					Intent kIntent = new Intent(activity, LoginActivity.class);
					startActivity(kIntent);
				}
				break;
			case R.id.view_invitation_code:
				if (user != null) {
					if (!TextUtils.isEmpty(user.getInviteCode())) {
						Toast.makeText(activity, "您邀请人的手机号是" + user.getInviteCode(), Toast.LENGTH_LONG).show();
					} else {
						createDialog();
					}
				} else {
					Intent kIntent = new Intent(activity, LoginActivity.class);
					startActivity(kIntent);
				}
				break;
			case R.id.view_set:
				Intent kIntent = new Intent(activity, SettingActivity.class);
				startActivity(kIntent);
				break;

			case R.id.service_call:
				Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://4000000000"));
				startActivity(dialIntent);
				break;
		}
	}

	private void createDialog() {
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_invite_code, null);
		Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		edtCode = (EditText) view.findViewById(R.id.invite_code_editor);
		Button sLeftBtn = (Button) view.findViewById(R.id.dialog_left_btn);
		Button sRightBtn = (Button) view.findViewById(R.id.dialog_right_btn);
		sLeftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sDialog.dismiss();
			}
		});
		sRightBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(edtCode.getText().toString())) {
					Toast.makeText(activity, "请输入邀请码！", Toast.LENGTH_SHORT).show();
				} else {
					createCode(edtCode.getText().toString());
					sDialog.dismiss();
				}
			}
		});
		sDialog = builder.create();
		sDialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		initView();
		MobclickAgent.onPageStart(UserInfoFragment.class.getSimpleName());
	}

	private void getMessageNumber() {
		user = mUserServiceImpl.getCurrentUser();
		if (user != null) {
			mUserService.getMessageNumber(user.getToken(),	new UserCallBack<DefultStringType>(null) {

				@Override
				public void success(DefultStringType data, Response response) {
					if (data.isResult()) {
						if (!TextUtils.isEmpty(data.getModelString())) {
							if (data.getModelString().equals("0")) {
								btnMsgNumber.setVisibility(View.INVISIBLE);
								msgNumberBg.setVisibility(View.INVISIBLE);
							} else {
								msgNumberBg.setVisibility(View.VISIBLE);
								btnMsgNumber.setVisibility(View.VISIBLE);
								btnMsgNumber.setText(data.getModelString().toString());
							}
						} else {
							btnMsgNumber.setVisibility(View.INVISIBLE);
							msgNumberBg.setVisibility(View.INVISIBLE);
						}
					} else {
						btnMsgNumber.setVisibility(View.INVISIBLE);
						msgNumberBg.setVisibility(View.INVISIBLE);
						Toast.makeText(activity, data.getMessage(),Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void failure(RetrofitError error) {
					btnMsgNumber.setVisibility(View.INVISIBLE);
					msgNumberBg.setVisibility(View.INVISIBLE);
					String errorMsg = RetrofitErrorHelp.getRetrofitErrorMessage(error);
					Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private void createCode(String code) {
		user = mUserServiceImpl.getCurrentUser();
		mUserService.setCode(user.getToken(), code, new UserCallBack<LoginUserType>(null) {

			@Override
			public void success(LoginUserType data, Response response) {
				if (!data.isResult()) {
					Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, "邀请码设置成功！", Toast.LENGTH_SHORT).show();
					User newUser = data.getUser();
					if (newUser != null) {
						// the returned user carries no token, so keep the current one
						if (!TextUtils.isEmpty(user.getToken())) {
							newUser.setToken(user.getToken());
							mUserServiceImpl.setCurrentUser(newUser);
							mUserServiceImpl.saveCurrentUser(newUser);
							user = newUser;
						}
					}
				}
			}

			@Override
			public void failure(RetrofitError error) {
				String errorMsg = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			GQTAppBus.main.unregister(this);
		} else {
			GQTAppBus.main.register(this);
			getMessageNumber();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(UserInfoFragment.class.getSimpleName());
	}
}
