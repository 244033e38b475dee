/*
 * Collects the details of a tee-time booking and hands them to a payment screen. onCreate reads
 * the date, tee time, facilitator, mid and course name extras and fills the summary through
 * updateView. Tapping the player field opens TeeTimePlayerActivity, whose comma-separated result
 * becomes the player list and drives changePrice. Submit checks login, a non-empty player list,
 * the remaining places and the mobile number before createOrder starts CourseOrderPayActivity. A
 * non-cancelled result from payment finishes this screen with RESULT_OK. The hover methods track
 * an animated info panel through mHoverStatus.
 */
package com.torvolio.gqt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.animation.Techniques;
import com.torvolio.gqt.animation.YoYo;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.model.DateChose;
import com.torvolio.gqt.model.Facilitator;
import com.torvolio.gqt.model.TeeTime;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.services.CourseService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.Util;

public class CourseOrderCreateActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * PLAYER and PAY are the request codes that onActivityResult uses to tell the player picker's
	 * result from the payment screen's.
	 */
	private final static int PLAYER = 1;


	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	@InjectView(R.id.order_price)
	TextView tvPrice;
	@InjectView(R.id.view_info)
	View viewInfo;
	@InjectView(R.id.user_mobile)
	EditText edtMobile;
	@InjectView(R.id.play_time)
	TextView tvPlayTime;
	@InjectView(R.id.play_number_limit)
	TextView tvLimit;
	@InjectView(R.id.view_info_content)
	LinearLayout viewInfoContent;
	@InjectView(R.id.view_content)
	RelativeLayout viewContent;
	@InjectView(R.id.order_content)
	TextView tvOrderContent;
	@InjectView(R.id.player_name)
	TextView tvPlayerName;
	@InjectView(R.id.facilitator_name)
	TextView tvFacilitatorName;
	@InjectView(R.id.btn_submit)
	Button btnSubmit;

	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.order_presentation)
	TextView tvPresentation;
	@InjectView(R.id.course_name)
	TextView tvTeeTimeName;
	private DateChose dateChose;
	private TeeTime teeTime;
	private Facilitator facilitator;
	private String mId;
	private String courseName;
	private UserServiceImpl mUserServiceImpl;
	private CourseService mCourseService;
	/**
	 * Free places, maxNum minus useNum, computed in updateView and passed to the player picker. It
	 * stays 0 when no extras arrived.
	 */
	private int limit = 0;
	private User user;
	/**
	 * totalPrice and size stay null until a non-empty player list comes back, and createOrder
	 * sends them as they are.
	 */
	private String totalPrice;
	private String size;
	private final static int PAY = 2;

	/**
	 * Only APPEARED and DISAPPEARED are ever assigned, and the panel starts out hidden.
	 */
	private HOVER_STATUS mHoverStatus = HOVER_STATUS.DISAPPEARED;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_order_create);

		ButterKnife.inject(this);
		addActivity(this);

		mUserServiceImpl = UserServiceImpl.getInstance(this);
		user = mUserServiceImpl.getCurrentUser();
		mCourseService = ApiServices.getsCourseService();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			dateChose = (DateChose) bundle.get("date");
			teeTime = (TeeTime) bundle.get("teeTime");
			facilitator = (Facilitator) bundle.get("facilitator");
			mId = bundle.getString("mid");
			courseName = bundle.getString("courseName");
			// This runs only when extras exist. date, teeTime and facilitator must then all be
			// present, or updateView throws NullPointerException.
			updateView();
		}


	}



	private void updateView() {
		// A course name that is the literal text "null" counts as missing, so only the base
		// courseName is shown.
		if(TextUtils.isEmpty(teeTime.getCourseNAME()) || teeTime.getCourseNAME().equals("null")){
			tvTeeTimeName.setText(courseName);
		}else{
			tvTeeTimeName.setText(courseName + " " + teeTime.getCourseNAME());
		}
		tvPlayTime.setText(teeTime.getDateTime() + " " + dateChose.getWeekDay());
		// The facilitator's comma-separated service list is shown with slashes, so "a,b" becomes
		// "a/b".
		tvOrderContent.setText(facilitator.getService().replace(",", "/"));
		tvPresentation.setText(facilitator.getRemark());
		// Player names start empty, which makes the submit check demand a pick before an order can
		// proceed.
		tvPlayerName.setText("");
		tvFacilitatorName.setText(facilitator.getAgent().getRealName());
		if(user != null){
			edtMobile.setText(user.getUsername());
		}
		// Both counts are strings parsed as integers; for example, maxNum "4" and useNum "1" give
		// a limit of 3. A non-numeric value throws NumberFormatException.
		limit = Integer.valueOf(teeTime.getMaxNum()) - Integer.valueOf(teeTime.getUseNum());
		tvLimit.setText("最多"+limit+"人");
	}

	@Override
	protected void initViews() {
		super.initViews();
		mTopTitle.setText("填写订单");
		mLeftBtn.setOnClickListener(this);
		tvPlayerName.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			finish();
			break;
		case R.id.btn_submit:
			// The user is re-read on each tap, so a login completed on LoginActivity is picked up
			// when the user comes back and taps again.
			user = mUserServiceImpl.getCurrentUser();
			if(user == null){
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				return;
			}else{
				if(TextUtils.isEmpty(tvPlayerName.getText().toString())){
					Toast.makeText(this, "请添加打球人！", Toast.LENGTH_SHORT).show();
					btnSubmit.setEnabled(true);
					return;
				}
				// Recomputes the free places from teeTime rather than using limit. For example,
				// with 3 places left, "A,B,C,D" splits into 4 names and is rejected.
				if((Integer.valueOf(teeTime.getMaxNum())-Integer.valueOf(teeTime.getUseNum())) < tvPlayerName.getText().toString().split(",").length){
					
					Toast.makeText(this, "打球人数不能大于剩余Tee位！", Toast.LENGTH_SHORT).show();
					btnSubmit.setEnabled(true);
					return;
				}
				if(!verifyMobile()){
					return;
				}
				createOrder();
			}
			
			break;
		case R.id.player_name:
			user = mUserServiceImpl.getCurrentUser();
			if(user != null){
				Intent intent = new Intent(this, TeeTimePlayerActivity.class);
				intent.putExtra("limit", limit);
				startActivityForResult(intent, PLAYER);
			}else{
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
	

	private void createOrder() {
		Intent intent = new Intent(this, CourseOrderPayActivity.class);
		intent.putExtra("teeTime", teeTime);
		intent.putExtra("date", dateChose);
		intent.putExtra("facilitator", facilitator);
		intent.putExtra("courseName", tvTeeTimeName.getText().toString());
		intent.putExtra("mid", mId);
		intent.putExtra("totalprice", totalPrice);
		intent.putExtra("mobile", edtMobile.getText().toString());
		// player and time go in as the CharSequence from getText, while courseName and mobile are
		// converted to String first.
		intent.putExtra("player", tvPlayerName.getText());
		intent.putExtra("size", size);
		intent.putExtra("time", tvPlayTime.getText());
		startActivityForResult(intent, PAY);
	}



	public void dismissHover() {
		if (getHoverStatus() == HOVER_STATUS.APPEARED) {
			// Only the animation and the status change; viewInfo stays attached, and the next
			// hover call detaches it and adds it again.
			YoYo.with(Techniques.SlideOutDown).duration(550).playOn(viewInfo);
			mHoverStatus = HOVER_STATUS.DISAPPEARED;
		}
	}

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

	public void showHover() {
		hover();
	}

	/**
	 * Returns false only when viewInfo was never bound. A panel that is not DISAPPEARED returns
	 * true without being re-added.
	 */
	private boolean hover() {
		if (null == viewInfo) {
			return false;
		}
		if (getHoverStatus() != HOVER_STATUS.DISAPPEARED) {
			return true;
		}
		// Detaching first is needed because addView throws IllegalStateException for a view that
		// already has a parent.
		if (viewInfo.getParent() != null) {
			((ViewGroup) viewInfo.getParent()).removeView(viewInfo);
		}
		viewInfoContent.addView(viewInfo, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Play the slide-in animation once the view has been laid out
		viewInfo.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressLint("NewApi")
					@Override
					public void onGlobalLayout() {
						YoYo.with(Techniques.SlideInUp).duration(550)
								.playOn(viewInfo);
						// The status becomes APPEARED only after layout, so a toggleHover call
						// between hover and layout still sees DISAPPEARED and calls hover again.
						mHoverStatus = HOVER_STATUS.APPEARED;
						// removeOnGlobalLayoutListener exists from API 16 onward and older
						// versions use the older name. Removing the listener keeps the slide-in to
						// one play per hover call.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							viewInfo.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						} else {
							viewInfo.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						}
					}
				});
		return true;
	}

	public enum HOVER_STATUS {
		APPEARING, APPEARED, DISAPPEARING, DISAPPEARED
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Every result code other than RESULT_CANCELED is handled below.
		if(resultCode == RESULT_CANCELED){
			return;
		}
		switch (requestCode) {
		case PLAYER:
			if(intent != null){
				// The returned intent must carry extras, because getExtras is dereferenced
				// directly.
				String players = intent.getExtras().getString("player");
				tvPlayerName.setText(players);
				changePrice(players);
			}	
			break;
			
		case PAY:
			// Any non-cancelled result from payment closes this form and passes RESULT_OK back to
			// its own caller.
			setResult(RESULT_OK);
			finish();
			break;

		default:
			break;
		}
	}
	
	private void changePrice(String players){
		if(!TextUtils.isEmpty(players)){
			String[] playerMember = players.split(",");
			// For example, price "200" and players "A,B" give "￥200×2人=￥400.0", since
			// concatenating a Double keeps the ".0". An empty list leaves the previous label,
			// totalPrice and size unchanged.
			String priceLabel = "￥"+facilitator.getPrice()+"×"+playerMember.length+"人"+"=￥"+ Double.valueOf(facilitator.getPrice()) * playerMember.length;
			this.totalPrice = Double.valueOf(facilitator.getPrice()) * playerMember.length + "";
			tvPrice.setText(priceLabel); 
			size = playerMember.length+"";
		}
	}
	
	
	private boolean verifyMobile(){
		if(TextUtils.isEmpty(edtMobile.getText().toString())){
			edtMobile.setError(getResources().getString(R.string.empty_validate));
			btnSubmit.setEnabled(true);
			return false;
		}else if(!Util.isPass(edtMobile.getText().toString(),"(^1[3587]\\d{9}$)")){
			edtMobile.setError(getResources().getString(R.string.mobile_not_format));
			btnSubmit.setEnabled(true);
			return false;
		}
		return true;
	}

	public int getLimit() {
		return limit;
	}

	/**
	 * Changing limit affects only what the player picker receives; the submit check recomputes the
	 * free places from teeTime.
	 */
	public void setLimit(int limit) {
		this.limit = limit;
	}
}
