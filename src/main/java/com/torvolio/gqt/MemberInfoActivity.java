/*
 * Shows the signed-in member's profile and counts, and lets the member change the avatar and name
 * or open related screens. onCreate binds the views, builds the image display options and starts
 * LoadUserTask with the current member's id; showMemberInfo copies userInfo into the views. A new
 * avatar passes through a chain of activity results: pickPhoto starts the camera (request 3) or
 * the gallery (4), onActivityResult hands the picture to cropImage, and the crop result (5) is
 * shown in pendingAvatarView and uploaded by AvatarUploadTask. The static clear helpers reset the
 * task and dialog fields so their null checks let the next run start.
 */
package com.torvolio.gqt;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.model.Member;
import com.torvolio.gqt.util.ImageEncoder;
import com.torvolio.gqt.util.ScreenSize;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class MemberInfoActivity extends BaseActivity implements View.OnClickListener {

	ProgressBar loadingBar;

	private TextView logoutView;
	ImageView avatarView;
	TextView collectionView;
	TextView ordersView;
	
	TextView integralView;

	TextView userNameView;
	TextView mobileView;
	
	private View inforView;
	private View feedbackView;
	private View aboutUsView;
	
	private ImageView shareButton;
	private ImageView modifyPwsButton;

	AlertDialog nameDialog;

	/**
	 * No code in this class reads or writes photoPath.
	 */
	String photoPath;

	AccountManager accountManager;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built once per activity instance and passed to every avatar displayImage call in
	 * showMemberInfo.
	 */
	SimpleImageLoadingListener avatarLoadListener = new AvatarLoadListener(this);

	/**
	 * Set from accountManager in onResume; the name dialog and the avatar upload both read it, so
	 * they need a current member.
	 */
	Member userInfo;
	/**
	 * Remembers which ImageView asked for a new picture, so that the crop result can be shown
	 * there after the camera or gallery round trip.
	 */
	ImageView pendingAvatarView;
	LoadUserTask loadUserTask;
	UpdateUserTask updateUserTask;
	AvatarUploadTask avatarUploadTask;
	DisplayImageOptions displayOptions;

	/**
	 * Sends the picture to the system crop action as a square, since aspect 1:1 and output 540x540
	 * are requested. "return-data" asks for the cropped bitmap in the result extras, and that
	 * bitmap is read under request code 5.
	 */
	private void cropImage(Uri uri) {
		Intent i = new Intent("com.android.camera.action.CROP");
		i.setDataAndType(uri, "image/*");
		i.putExtra("crop", "true");
		i.putExtra("aspectX", 1);
		i.putExtra("aspectY", 1);
		i.putExtra("outputX", 540);
		i.putExtra("outputY", 540);
		i.putExtra("return-data", true);
		startActivityForResult(i, 5);
	}

	// Starts the camera (3) or the gallery (4) for a new avatar shown in the given view
	static void pickPhoto(MemberInfoActivity activity, int requestCode, ImageView target) {
		// Any request code other than 3 or 4 does nothing and leaves pendingAvatarView unchanged.
		switch (requestCode) {
			case 3: {
				activity.pendingAvatarView = target;
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File savedFile;
				// If external storage is removed, the system root directory is used instead of a
				// "gqt" folder on external storage; onActivityResult repeats this same choice so
				// that it finds the same temp.jpg.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED)) {
					savedFile = Environment.getRootDirectory();
				} else {
					savedFile = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/gqt");
					if (!savedFile.exists())
						savedFile.mkdirs();
				}
				// EXTRA_OUTPUT makes the camera write the full picture to temp.jpg, which is read back
				// by path in onActivityResult.
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savedFile, "temp.jpg")));
				activity.startActivityForResult(cameraIntent, 3);
				break;
			}
			case 4: {
				activity.pendingAvatarView = target;
				// The picked image comes back as a content Uri in the result intent's data, and
				// case 4 of onActivityResult reads it from there.
				Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
				galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				activity.startActivityForResult(galleryIntent, 4);
				break;
			}
			default:
		}
	}

	/**
	 * Lets other classes in the package reset loadUserTask.
	 */
	static void clearLoadUserTask(MemberInfoActivity activity) {
		activity.loadUserTask = null;
	}

	// Fills the views with the loaded member data
	static void showMemberInfo(MemberInfoActivity activity) {
		activity.collectionView.setText(activity.userInfo.getCollectionCount().toString());
		activity.ordersView.setText(activity.userInfo.getOrderCount().toString());
		activity.integralView.setText(activity.userInfo.getIntegral().toString());
		activity.mobileView.setText(activity.userInfo.getMobile());
		activity.userNameView.setText(activity.userInfo.getName());
		if (!TextUtils.isEmpty(activity.userInfo.getAvatar())) {
			activity.imageLoader.displayImage("http://avatar-host.example/" + activity.userInfo.getAvatar(),
					activity.avatarView, activity.displayOptions, activity.avatarLoadListener);
		}
	}

	static void clearAvatarUploadTask(MemberInfoActivity activity) {
		activity.avatarUploadTask = null;
	}

	static void clearNameDialog(MemberInfoActivity activity) {
		activity.nameDialog = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The camera result (3) reads temp.jpg from the folder chosen in pickPhoto, and the
		// gallery result (4) uses the returned Uri. Both go on to cropImage, and the crop result
		// (5) carries the final bitmap. A cancelled result at any step ends the chain quietly.
		switch (requestCode) {
			case 3:
				if (resultCode != RESULT_CANCELED) {
					File savedFile;
					// This folder choice must stay the same as the one in pickPhoto, or the
					// cropper is sent a file the camera never wrote.
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED)) {
						savedFile = Environment.getRootDirectory();
					} else {
						savedFile = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/gqt");
						if (!savedFile.exists())
							savedFile.mkdirs();
					}
					File photo = new File(savedFile, "temp.jpg");
					System.out.println("------------------------" + photo.getPath());
					cropImage(Uri.fromFile(photo));
				}
				break;
			case 4:
				if (resultCode != RESULT_CANCELED) {
					// The gallery can return without an intent or without a data Uri; in both
					// cases a toast is shown and cropping is skipped.
					if (intent == null) {
						Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
						return;
					}
					Uri photoUri = intent.getData();
					if (photoUri == null) {
						Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
						return;
					}
					cropImage(photoUri);
				}
				break;
			case 5:
				if (resultCode != RESULT_CANCELED) {
					Bundle extras = intent.getExtras();
					if (extras != null) {
						// "data" is the bitmap the cropper returns because cropImage set
						// "return-data"; a missing bitmap asks the user to take the photo again.
						Bitmap avatarImg = extras.getParcelable("data");
						if (avatarImg == null) {
							Toast.makeText(this, "图片获取失败请重新拍照上传", Toast.LENGTH_LONG).show();
							return;
						}
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						avatarImg.compress(Bitmap.CompressFormat.JPEG, 65, baos);
						// The preview is set at once, before the upload finishes, in the view
						// saved by pickPhoto.
						pendingAvatarView.setImageBitmap(avatarImg);
						// At most one upload runs at a time; while avatarUploadTask is non-null, a
						// new crop only changes the preview and is not uploaded.
						if (avatarUploadTask == null) {
							avatarUploadTask = new AvatarUploadTask(this);
							// The task gets two strings: the member id, and the bitmap encoded by
							// ImageEncoder.
							avatarUploadTask.execute(new String[] { userInfo.getId().toString(), ImageEncoder.encode(avatarImg) });
						}
					}
				}
				break;
			default:
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Explicitly finishes the activity after the default back handling.
		finish();
	}

	public void onClick(View v) {
	    
		switch (v.getId()) {
		case R.id.mi_back:
			startActivity(new Intent(this, MainActivity.class));
			break;
		case R.id.mi_logout:
			// Logout happens only through LogoutConfirmListener after the user confirms; the
			// cancel button has its own listener.
			new AlertDialog.Builder(this)
									 .setTitle(R.string.logout_confirm)
									 .setPositiveButton(R.string.alert_dialog_ok, new LogoutConfirmListener(this))
									 .setNegativeButton(R.string.alert_dialog_dismiss,new LogoutCancelListener(this)).create().show();
			break;
		case R.id.mi_avatar:
			// The cast holds because only avatarView, an ImageView, is registered under mi_avatar.
			// The chosen list item is handed to AvatarSourceListener together with that view.
			ImageView avatarView = (ImageView) v;
			new AlertDialog.Builder(this).setTitle(R.string.photo_chose_options)
									 .setItems(R.array.image_get_way, new AvatarSourceListener(this, avatarView)).create().show();

			break;
		case R.id.mi_userName:
			// The editor starts with the current name and puts the cursor at its end. Its height
			// is two thirds of ScreenSize.height, so a 1920-pixel screen gives 1920*2/3 = 1280.
			EditText editText = new EditText(this);
			editText.setText(userInfo.getName());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					ScreenSize.height * 2 / 3);
			params.setMargins(20, 10, 20, 10);
			editText.setLayoutParams(params);
			editText.setSelection(userInfo.getName().length());
			// The dialog is kept in nameDialog so its listeners can reach it; clearNameDialog
			// resets the field.
			nameDialog = new AlertDialog.Builder(this).setTitle("修改名称").setView(editText)
									.setPositiveButton("确定", new NicknameConfirmListener(this, editText))
									.setNegativeButton("取消", new NicknameCancelListener(this))
									.show();

			break;
		case R.id.mi_collection_detail:
			Intent collectionIntent = new Intent(this, MyCollectionActivity.class);
			// CLEAR_TOP brings an existing MyCollectionActivity to the front and closes the
			// activities above it, instead of stacking a second copy.
			collectionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(collectionIntent);
			break;
		case R.id.mi_orders_detail:
			Intent ordersIntent = new Intent(this, MyOrdersActivity.class);
			ordersIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ordersIntent);
			break;
		case R.id.mi_integral_detail:
			startActivity(new Intent(this,MyScoreActivity.class));
			break;
		case R.id.infor_view:
			startActivity(new Intent(this,PersonalMessageActivity.class));
			break;
		case R.id.feedback_view:
			startActivity(new Intent(this,FeedBackActivity.class));
			break;
		case R.id.about_us_view:
			startActivity(new Intent(this,AboutUsActivity.class));
			break;
		case R.id.mi_share:
		    
		    startActivity(new Intent(this, SmsShareActivity.class));
		    
		    break;
		case R.id.mi_modify_pws:
		    startActivity(new Intent(this,ChangePsdActivity.class));
		    break;

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Records a MobclickAgent analytics event each time this screen is created.
		MobclickAgent.onEvent(this, "gqt_information");
		setContentView(R.layout.activity_member_info);
		accountManager = AccountManager.getInstance(this);
		loadingBar = ((ProgressBar) findViewById(R.id.mi_loading));
		avatarView = ((ImageView) findViewById(R.id.mi_avatar));
		avatarView.setOnClickListener(this);
		
		ordersView = ((TextView) findViewById(R.id.mi_orders));
		collectionView = ((TextView) findViewById(R.id.mi_collection));
		
		
		integralView = ((TextView)findViewById(R.id.mi_integral));
		
		userNameView = ((TextView) findViewById(R.id.mi_userName));
		userNameView.setOnClickListener(this);
		mobileView = ((TextView) findViewById(R.id.mi_mobile));
		
		shareButton = ((ImageView)findViewById(R.id.mi_share));
		shareButton.setOnClickListener(this);
		modifyPwsButton = ((ImageView)findViewById(R.id.mi_modify_pws));
		modifyPwsButton.setOnClickListener(this);
		
		logoutView = ((TextView) findViewById(R.id.mi_logout));
		logoutView.setOnClickListener(this);
		
		inforView = findViewById(R.id.infor_view);
		inforView.setOnClickListener(this);
		
		feedbackView = findViewById(R.id.feedback_view);
		feedbackView.setOnClickListener(this);
		
		aboutUsView = findViewById(R.id.about_us_view);
		aboutUsView.setOnClickListener(this);
		
		
		// Avatar loads clear the view first, cache on disk, downsample by whole-number factors,
		// decode as RGB_565 to use less memory, and fade in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading().cacheOnDisc().imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();
		findViewById(R.id.mi_back).setOnClickListener(this);
		findViewById(R.id.mi_orders_detail).setOnClickListener(this);
		findViewById(R.id.mi_collection_detail).setOnClickListener(this);
		findViewById(R.id.mi_integral_detail).setOnClickListener(this);
		// The loading bar is shown before the member load starts. getCurrentMember() must be
		// non-null here, or reading its id throws.
		loadingBar.setVisibility(View.VISIBLE);
		loadUserTask = new LoadUserTask(this);
		loadUserTask.execute(new Long[] { accountManager.getCurrentMember().getId() });
		BaseActivity.addActivity(this);
	}

	@Override
	public void onResume() {
		// Runs after onCreate and again on every return to this screen, so the collection count is
		// refreshed from the cached member. The null check leaves the old text in place when no
		// count is known.
		userInfo = accountManager.getCurrentMember();
		if(userInfo.getCollectionCount() != null){
			collectionView.setText(userInfo.getCollectionCount().toString());
		}
		super.onResume();
	}

}
