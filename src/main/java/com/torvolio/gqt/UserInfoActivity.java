/*
 * Shows and edits the logged-in user's profile: avatar, name, sex, birthday and mobile, plus
 * password change and logout. onCreate binds views, loads the current user from UserServiceImpl
 * and fills the labels through initInfo; each row click then opens a dialog, a picker or another
 * activity. Edits of name, sex, birthday and photo go to the UserService API with the user's
 * token. On success the returned user gets the old token, is stored as current, and initInfo
 * redraws the screen. The avatar path runs gallery or camera, then crop, then upload, with request
 * codes 4, 5 and 6 passed through onActivityResult, while a slide-up chooser guarded by
 * mHoverStatus offers the photo source.
 */
package com.torvolio.gqt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.animation.Blur;
import com.torvolio.gqt.animation.Techniques;
import com.torvolio.gqt.animation.Util;
import com.torvolio.gqt.animation.YoYo;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.callback.UserCallBack;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.LoginUserType;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.ImageTools;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	@InjectView(R.id.user_photo_view)
	View viewUserPhoto;
	@InjectView(R.id.user_photo)
	ImageView imgPhoto;
	@InjectView(R.id.view_content)
	View viewContent;
	@InjectView(R.id.user_name_view)
	View viewUserName;
	/**
	 * Container for the photo source chooser; selectContentView is inflated without a parent and
	 * added here only when the chooser is shown.
	 */
	RelativeLayout viewPicSelect;
	View selectContentView;
	View viewGlass;
	@InjectView(R.id.glass)
	ImageView imgGlass;
	@InjectView(R.id.user_mobile)
	TextView tvMobile;
	@InjectView(R.id.user_name)
	TextView tvName;
	@InjectView(R.id.user_sex_view)
	View viewUserSex;
	@InjectView(R.id.btn_logout)
	Button btnLogOut;
	@InjectView(R.id.psd_update_view)
	View viewPsdSet;
	Button btnCancel;
	Button btnStore;
	Button btnTake;
	@InjectView(R.id.user_birthday_view)
	View viewUserBirthday;
	@InjectView(R.id.user_birthday)
	TextView tvBirthday;
	@InjectView(R.id.user_mobile_view)
	View viewMobile;
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.user_sex)
	TextView tvSex;
	private File file;
	/**
	 * Local copy of the current user. Every API call reads its token, and each successful update
	 * replaces it with the server's user.
	 */
	private User user;
	/**
	 * Set while a profile request is in flight and cleared in each callback. Only the logout
	 * button checks it, so logout is ignored until the reply arrives.
	 */
	private boolean isRequest;
	private UserService mUserService;
	private EditText edtUserName;
	private UserServiceImpl mUserServiceImpl;
	private Dialog sDialog;
	// 用户头像
	private Bitmap mUserHeadBitmap = null;
	private Bitmap mBlurImage;
	private String path;
	/**
	 * Request code for the mobile change screen; 4, 5 and 6 are used for gallery, camera and crop.
	 */
	private static final int MODIFY = 10;
	private float mZoomRatio = 1.14f;

	public enum HOVER_STATUS {// APPEARED 浮出状态 DISAPPEARED 消失状态
								// APPEARING 正在浮出的过程 DISAPPEARING 正在消失的过程
		APPEARING, APPEARED, DISAPPEARING, DISAPPEARED;
	}

	/**
	 * Starts hidden. hover sets APPEARED after the chooser's first layout, and dismissHover sets
	 * it back to DISAPPEARED.
	 */
	private HOVER_STATUS mHoverStatus = HOVER_STATUS.DISAPPEARED;
	/**
	 * Only completion does anything: the loaded avatar is replaced by a rounded copy from
	 * ImageTools before it is shown in imgPhoto. A failed or cancelled load leaves the view as the
	 * loader left it.
	 */
	public SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener() {
		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				imgPhoto.setImageBitmap(ImageTools
						.getRoundedBitmap(loadedImage));
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info_editor);
		// Must run after setContentView and before any listener is set below, since btnLogOut and
		// the other bound fields are null until then.
		ButterKnife.inject(this);
		addActivity(this);
		viewPicSelect = (RelativeLayout) findViewById(R.id.pic_select_view);
		// Inflated with a null parent so hover can attach it to viewPicSelect later with its own
		// layout params.
		selectContentView = LayoutInflater.from(this).inflate(
				R.layout.layout_pic_select, null);
		viewGlass = LayoutInflater.from(this).inflate(R.layout.layout_glass,
				null);
		// The chooser's buttons live in the inflated layout, not the activity's, so they are
		// looked up on selectContentView and routed to the same onClick.
		btnStore = (Button) selectContentView.findViewById(R.id.btn_from_store);
		btnTake = (Button) selectContentView.findViewById(R.id.btn_from_take);
		btnCancel = (Button) selectContentView.findViewById(R.id.btn_cancel);
		btnStore.setOnClickListener(this);
		btnTake.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		btnLogOut.setOnClickListener(this);
		mUserService = ApiServices.getsUserService();
		mUserServiceImpl = UserServiceImpl.getInstance(this);
		// May be null when no user is stored; initInfo then leaves every label as laid out.
		user = mUserServiceImpl.getCurrentUser();
		initInfo();

	}

	/**
	 * Fills the labels from user and skips any field that is null or empty, so an earlier value or
	 * the layout default stays. The avatar, when present, is appended to the image server's static
	 * path and loaded asynchronously into imgPhoto.
	 */
	private void initInfo() {
		if (user != null) {
			if (!TextUtils.isEmpty(user.getAvatar())) {
				ImageLoader imageLoader = ImageLoader.getInstance();
				if (user.getAvatar() != null) {
					String iconUrl = "http://test.example/static/"
							+ user.getAvatar();
					imageLoader.displayImage(iconUrl, imgPhoto, MyApplication
							.getInstance().getOptions(),
							simpleImageLoadingListener);
				}
			}
			if (!TextUtils.isEmpty(user.getBirthday())) {
				tvBirthday.setText(user.getBirthday());
			}
			if (!TextUtils.isEmpty(user.getRealName())) {
				tvName.setText(user.getRealName());
			}
			if (!TextUtils.isEmpty(user.getSex())) {
				// Sex is stored as a code: "0" shows male, and any other non-empty value shows
				// female.
				tvSex.setText((user.getSex().equals("0")) ? "男" : "女");
			}
			if (!TextUtils.isEmpty(user.getUsername())) {
				// The username is what this screen shows as the mobile number.
				tvMobile.setText(user.getUsername());
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Clicks from the profile rows, the top bar, the logout button and the chooser buttons all
		// land here and are told apart by view id.
		switch (view.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			finish();
			break;

		// Shows the dim content layer and the chooser container, then slides the chooser in or out
		// depending on its current state.
		case R.id.user_photo_view:
			viewContent.setVisibility(View.VISIBLE);
			viewPicSelect.setVisibility(View.VISIBLE);
			toggleHover();
			break;

		case R.id.btn_from_store:
			// Both source buttons hide the chooser first. viewContent is hidden again in case the
			// chooser was not yet APPEARED and dismissHover did nothing.
			dismissHover();
			viewContent.setVisibility(View.GONE);
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, 4);
			break;

		case R.id.btn_from_take:
			dismissHover();
			viewContent.setVisibility(View.GONE);
			Intent fromCamera = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the full picture to the temp file and returns no data, which is
			// why request 5 reads that file instead of the result intent.
			fromCamera.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(getTempPhotoFile()));
			startActivityForResult(fromCamera, 5);
			break;

		case R.id.btn_cancel:
			dismissHover();
			break;

		case R.id.user_name_view:
			createNameDialog();
			break;

		case R.id.user_sex_view:
			chooseUserSex();
			break;

		case R.id.user_mobile_view:
			Intent goMobile = new Intent(this,  UserMobileModifyActivity.class);
			// Started for a result so that on RESULT_OK the user is reloaded from UserServiceImpl
			// and the labels are refreshed.
			startActivityForResult(goMobile, MODIFY);
			break;

		case R.id.psd_update_view:
			Intent psdModify = new Intent(this, PsdModifyActivity.class);
			startActivity(psdModify);
			break;

		case R.id.user_birthday_view:
			showDatePicker();
			break;

		case R.id.btn_logout:
			// Logout is ignored while a profile request is pending.
			if (!isRequest) {
				showLogout();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Builds a confirm dialog whose positive slot is labelled cancel and only closes it. The
	 * negative slot, labelled OK, clears the stored login, opens LoginActivity and finishes this
	 * screen.
	 */
	private void showLogout() {
		Dialog dialog = new AlertDialog.Builder(this)
				.setPositiveButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						})
				.setNegativeButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								mUserServiceImpl.loginOut();
								Intent intent = new Intent(UserInfoActivity.this,
										LoginActivity.class);
								startActivity(intent);
								finish();
							}
						}).setTitle("退出账号").setMessage("是否退出当前账号？").create();
		dialog.show();
	}

	/**
	 * Wires the row clicks and sets the top bar title. These are injected fields, so it relies on
	 * ButterKnife.inject having run already.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		viewUserBirthday.setOnClickListener(this);
		viewUserName.setOnClickListener(this);
		viewUserPhoto.setOnClickListener(this);
		viewUserSex.setOnClickListener(this);
		viewPsdSet.setOnClickListener(this);
		viewMobile.setOnClickListener(this);
		mTopTitle.setText("个人资料");
		mLeftBtn.setOnClickListener(this);
	}

	/**
	 * Opens a date picker preset to a fixed default rather than the stored birthday, and sends the
	 * chosen date as year-month-day without zero padding.
	 */
	private void showDatePicker() {
		String date = "1980-1-1";
		String[] dateParts = date.split("-");
		int year = Integer.parseInt(dateParts[0]);
		// DatePickerDialog counts months from zero, so the parsed month is passed on as month - 1.
		int month = Integer.parseInt(dateParts[1]);
		int day = Integer.parseInt(dateParts[2]);

		DatePickerDialog dp = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

						// monthOfYear comes back zero-based, hence the + 1: picking March, day 5
						// gives monthOfYear 2 and the text "<year>-3-5".
						StringBuilder builder = new StringBuilder().append(year)
								.append("-").append(monthOfYear + 1).append("-")
								.append(dayOfMonth);
						String birthday = builder.toString();
						updateBirthday(birthday);
					}
				}, year, month - 1, day);
		dp.show();
	}

	/** 缩回图片选择框 */
	public void dismissHover() {
		// Acts only from APPEARED; in any other state nothing is animated and the rows stay
		// disabled or enabled as they were.
		if (getHoverStatus() == HOVER_STATUS.APPEARED) {
			YoYo.with(Techniques.SlideOutDown).duration(550)
					.playOn(selectContentView);
			// The status flips at once, not when the 550 ms slide ends, so toggleHover can show
			// the chooser again during the animation.
			mHoverStatus = HOVER_STATUS.DISAPPEARED;
			viewContent.setVisibility(View.GONE);
			enableClicks();
		}
	}

	/** 弹出或缩回图片选择框 */
	public void toggleHover() {
		if (getHoverStatus() == HOVER_STATUS.DISAPPEARED) {
			showHover();
		} else if (getHoverStatus() == HOVER_STATUS.APPEARED) {
			dismissHover();
		}
	}

	public HOVER_STATUS getHoverStatus() {
		return mHoverStatus;
	}

	/** 弹出图片选择框并禁用点击 */
	public void showHover() {
		// Rows are disabled even if hover returned false, and only dismissHover enables them
		// again.
		hover();
		disableClicks();
	}

	/** 显示图片选择框 */
	private boolean hover() {
		if (selectContentView == null) {
			return false;
		}
		// Any state other than DISAPPEARED counts as already shown, so the view is not added
		// twice.
		if (getHoverStatus() != HOVER_STATUS.DISAPPEARED) {
			return true;
		}

		// A View can have only one parent, and addView throws if it already has one, so a leftover
		// attachment from an earlier show is removed first.
		if (selectContentView.getParent() != null) {
			((ViewGroup) selectContentView.getParent())
					.removeView(selectContentView);
		}

		viewPicSelect.addView(selectContentView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		// The slide needs the view's measured size, so it starts on the first global layout after
		// adding. The listener then removes itself so later layouts do not replay the animation.
		selectContentView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressLint("NewApi")
					@Override
					public void onGlobalLayout() {
						YoYo.with(Techniques.SlideInUp).duration(550)
								.playOn(selectContentView);
						mHoverStatus = HOVER_STATUS.APPEARED;
						// Below API 16, only the older method name exists.
						if (Build.VERSION.SDK_INT >= 16)
							selectContentView.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						else
							selectContentView.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
					}
				});
		return true;

	}

	/**
	 * One fixed file in external storage is shared by the camera output, the saved crop and the
	 * upload, so each new photo overwrites the previous one.
	 */
	private File getTempPhotoFile() {
		return new File(Environment.getExternalStorageDirectory(),
				"gqt_photo.jpeg");
	}

	/**
	 * Asks a crop activity for a square crop with a 200 by 200 output, returned as a bitmap in the
	 * result extras under "data", which setPicToView reads for request 6.
	 */
	private void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 6);
	}

	/**
	 * Saves the cropped bitmap to the temp file and reads its rotation. When the rotation is
	 * positive, it decodes and rotates the bitmap. It then uploads. Nothing happens when the
	 * result carries no extras.
	 */
	private void setPicToView(Intent picdata) {
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			mUserHeadBitmap = bundle.getParcelable("data");
			ImageTools
					.saveUserPhoto(mUserHeadBitmap,
							getTempPhotoFile());
			path = getTempPhotoFile().getAbsolutePath();
			int degree = ImageTools.readPictureDegree(getTempPhotoFile()
					.getPath());
			if (degree > 0) {
				mUserHeadBitmap = BitmapFactory
						.decodeFile(getTempPhotoFile().getPath());
				mUserHeadBitmap = ImageTools.rotateBitmap(
						degree, mUserHeadBitmap);
			}
			uploadUserPhoto();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a cancelled pick, are ignored, but super still
		// sees every result.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case MODIFY:
				user = mUserServiceImpl.getCurrentUser();
				initInfo();
				break;

			case 4:// 从相册选取
				if (data != null) {
					startPhotoZoom(data.getData());
				}
				break;

			case 5:// 拍照
				// The camera may be cancelled or fail to write, and without the file there is
				// nothing to crop.
				if (getTempPhotoFile().exists()) {
					startPhotoZoom(Uri.fromFile(getTempPhotoFile()));
				}
				break;

			case 6:// 裁剪照片
				if (data != null) {
					setPicToView(data);
				}

				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint("NewApi")
	private void addBlurImage() {

		// Renders viewGlass to a bitmap, blurs it and shows the result in imgGlass.
		Bitmap bm = Blur.apply(this, Util.getViewBitmap(viewGlass));
		imgGlass.setImageBitmap(bm);
	}

	/**
	 * Disables the rows while the chooser is up so taps behind it do nothing. The mobile row and
	 * back button are not in this list.
	 */
	private void disableClicks() {
		viewUserBirthday.setEnabled(false);
		viewUserName.setEnabled(false);
		viewUserPhoto.setEnabled(false);
		viewUserSex.setEnabled(false);
		viewPsdSet.setEnabled(false);
		btnLogOut.setEnabled(false);
	}

	private void enableClicks() {
		viewUserBirthday.setEnabled(true);
		viewUserName.setEnabled(true);
		viewUserPhoto.setEnabled(true);
		viewUserSex.setEnabled(true);
		viewPsdSet.setEnabled(true);
		btnLogOut.setEnabled(true);
	}

	/**
	 * Shows a progress dialog that both callbacks hide, then posts the temp file as an image part
	 * with the user's token.
	 */
	private void uploadUserPhoto() {
		DialogUtils.showProgressDialog(UserInfoActivity.this, "图像上传中，请稍候...");
		TypedFile photo = new TypedFile("image/*",
				getTempPhotoFile());
		isRequest = true;
		mUserService.updateUserPhoto(photo, user.getToken(),
				new UserCallBack<LoginUserType>(null) {
					@Override
					public void success(LoginUserType data, Response response) {
						DialogUtils.hideProgressDialog();
						if (!data.isResult()) {
							Toast.makeText(UserInfoActivity.this,
									data.getMessage(), Toast.LENGTH_SHORT)
									.show();
						} else {
							User newUser = data.getUser();
							if (newUser != null) {
								// Copies the current token onto the returned user before it
								// becomes the current user, so the stored user carries the token
								// that later calls read.
								newUser.setToken(UserInfoActivity.this.user
										.getToken());
								mUserServiceImpl.setCurrentUser(newUser);
								mUserServiceImpl.saveCurrentUser(newUser);
								UserInfoActivity.this.user = newUser;
								initInfo();
							}
						}
						// Cleared only after the result is handled, whether or not the server
						// accepted it.
						isRequest = false;
					}

					@Override
					public void failure(RetrofitError error) {
						DialogUtils.hideProgressDialog();
						isRequest = false;
						String errorMessage = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						Toast.makeText(UserInfoActivity.this, errorMessage,
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** 选择性别 */
	private void chooseUserSex() {

		// Item 0 sends code "0" and item 1 sends "1", matching how initInfo reads sex. The labels
		// come from the select_sex array resource.
		String[] selections = getResources().getStringArray(R.array.select_sex);
		new AlertDialog.Builder(this).setItems(selections,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						switch (which) {
						case 0:
							updateSex("0");
							break;

						case 1:
							updateSex("1");
							break;

						default:
							break;
						}
					}
				}).create().show();
	}

	/** 修改性别 */
	private void updateSex(String sex) {
		// The handling below repeats in updateUserName and updateBirthday. On a true result with a
		// user, it keeps the token, stores the user, reassigns it and redraws. On a false result,
		// it shows the server message. On failure, it shows the parsed Retrofit error.
		isRequest = true;
		mUserService.updateSex(sex, user.getToken(),
				new UserCallBack<LoginUserType>(null) {
					@Override
					public void success(LoginUserType data, Response response) {
						if (data.isResult()) {
							if (data.getUser() != null) {
								User newUser = data.getUser();
								newUser.setToken(UserInfoActivity.this.user
										.getToken());
								mUserServiceImpl.setCurrentUser(newUser);
								mUserServiceImpl.saveCurrentUser(newUser);
								UserInfoActivity.this.user = newUser;
								initInfo();
							}
						} else {
							Toast.makeText(UserInfoActivity.this,
									data.getMessage(), Toast.LENGTH_SHORT)
									.show();
						}
						isRequest = false;
					}

					@Override
					public void failure(RetrofitError error) {
						isRequest = false;
						String errorMessage = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						Toast.makeText(UserInfoActivity.this, errorMessage,
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** 修改姓名对话框 */
	private void createNameDialog() {
		// Uses the layout's own buttons instead of AlertDialog buttons, so an empty name keeps the
		// dialog open and shows a toast.
		View textEntryView = LayoutInflater.from(this).inflate(
				R.layout.dialog_name_editor, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(textEntryView);
		edtUserName = (EditText) textEntryView
				.findViewById(R.id.user_name_editor);
		Button sLeftBtn = (Button) textEntryView
				.findViewById(R.id.dialog_left_btn);
		Button sRightBtn = (Button) textEntryView
				.findViewById(R.id.dialog_right_btn);
		sLeftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// sDialog is assigned below before the dialog is shown, so it is set by the time
				// either button can be clicked.
				sDialog.dismiss();

			}
		});

		sRightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only empty text is rejected; whitespace-only names are sent as typed.
				if (TextUtils.isEmpty(edtUserName.getText().toString())) {
					Toast.makeText(UserInfoActivity.this, "请输入姓名！",
							Toast.LENGTH_SHORT).show();
				} else {
					updateUserName(edtUserName.getText().toString());
					sDialog.dismiss();
				}

			}
		});

		sDialog = builder.create();
		sDialog.show();
	}

	/** 修改用户名 */
	private void updateUserName(String name) {
		// Same flow as updateSex, with no progress dialog; the name goes to the server exactly as
		// entered.
		isRequest = true;
		mUserService.updateUserName(name, user.getToken(),
				new UserCallBack<LoginUserType>(null) {
					@Override
					public void success(LoginUserType data, Response response) {
						if (data.isResult()) {
							if (data.getUser() != null) {
								User newUser = data.getUser();
								newUser.setToken(UserInfoActivity.this.user
										.getToken());
								mUserServiceImpl.setCurrentUser(newUser);
								mUserServiceImpl.saveCurrentUser(newUser);
								UserInfoActivity.this.user = newUser;
								initInfo();
							}
						} else {
							Toast.makeText(UserInfoActivity.this,
									data.getMessage(), Toast.LENGTH_SHORT)
									.show();
						}
						isRequest = false;
					}

					@Override
					public void failure(RetrofitError error) {
						isRequest = false;
						String errorMessage = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						Toast.makeText(UserInfoActivity.this, errorMessage,
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** 修改生日 */
	private void updateBirthday(String birthday) {
		// Same flow as updateSex; the birthday string comes from showDatePicker in unpadded
		// year-month-day form.
		isRequest = true;
		mUserService.updateBirthday(birthday, user.getToken(),
				new UserCallBack<LoginUserType>(null) {
					@Override
					public void success(LoginUserType data, Response response) {
						if (data.isResult()) {
							if (data.getUser() != null) {
								User newUser = data.getUser();
								newUser.setToken(UserInfoActivity.this.user
										.getToken());
								mUserServiceImpl.setCurrentUser(newUser);
								mUserServiceImpl.saveCurrentUser(newUser);
								UserInfoActivity.this.user = newUser;
								initInfo();
							}
						} else {
							Toast.makeText(UserInfoActivity.this,
									data.getMessage(), Toast.LENGTH_SHORT)
									.show();
						}
						isRequest = false;
					}

					@Override
					public void failure(RetrofitError error) {
						isRequest = false;
						String errorMessage = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						Toast.makeText(UserInfoActivity.this, errorMessage,
								Toast.LENGTH_SHORT).show();
					}
				});
	}
}
