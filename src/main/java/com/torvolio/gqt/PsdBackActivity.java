/*
 * Handles the first step of password recovery. The user enters a mobile number, requests a
 * verification code, and types it in. After validation, the user is sent to PasbackNewActivity
 * with the mobile number and code. The send button starts a 60-second countdown run by a Handler
 * while the code request is in flight. When the next screen returns a result that is not
 * cancelled, this screen reports RESULT_OK and closes. Field rules are declared as Saripaar
 * annotations, and their outcome arrives through the listener methods.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.UserCallBack;
import com.torvolio.gqt.model.VerifyCode;
import com.torvolio.gqt.modeltype.VerifyCodeType;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PsdBackActivity extends BaseActivity implements Validator.ValidationListener,View.OnClickListener{

	/**
	 * The pattern accepts 11 digits: a 1, then 3, 5, 7 or 8, then nine more digits. "13812345678"
	 * passes; "12812345678" fails on its second digit. The order values make the empty check run
	 * before the pattern.
	 */
	@InjectView(R.id.user_mobile)
	@Required(messageResId = R.string.empty_validate, order = 1)
	@Regex(pattern="(^1[3587]\\d{9}$)",messageResId = R.string.mobile_not_format,order=2)
	EditText edtUserMobile;
	
	/**
	 * The code is only checked for being non-empty here; it is never compared with mVerifyCode.
	 */
	@InjectView(R.id.validation_code)
	@Required(messageResId = R.string.empty_validate, order=3)
	EditText edtValidationCode;
	
	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	
	@InjectView(R.id.btn_submit)
	Button btnNext;
	
	@InjectView(R.id.btn_send)
	Button btnSend;
	
	private Validator mValidator;
	private UserService mUserService;
	private UserServiceImpl mUserServiceImpl;
	/**
	 * Stays null until createVerifyCode returns a successful result; onValidationSucceeded relies
	 * on it to continue.
	 */
	private VerifyCode mVerifyCode;
	/**
	 * Seconds left before the send button is re-enabled, counting down from COUNTDOWN_TIME_MAX.
	 */
	private int mCountDownTime = COUNTDOWN_TIME_MAX;
	
	private static final int INTERVAL_TIME = 1000;
    private static final int GET_VERI_CODE_START = 1;
    private static final int GET_VERI_CODE_END = 2;
    private static final int COUNTDOWN_TIME_MAX = 60;
    private static final int COUNTDOWN_TIME_MIN = 1;
    private static final int UPDATE = 10;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_psd_back);
		ButterKnife.inject(this);
		addActivity(this);		
		mValidator = new Validator(this);
		mUserService = ApiServices.getsUserService();
		mUserServiceImpl = UserServiceImpl.getInstance(this);
		mValidator.setValidationListener(this);		
	}
	
	protected void initViews(){
		
		super.initViews();
		
		btnSend.setOnClickListener(this);
		
		mTopTitle.setText("找回密码");
		mLeftBtn.setOnClickListener(this);
		btnNext.setOnClickListener(this);		
	}

	public void preValidation() {
		
	}

	@Override
	public void onValidationSucceeded() {
			
		// This branch shows an error toast when no code has been received yet, whatever the user
		// typed.
		if(mVerifyCode==null){
			Toast.makeText(this, "验证码不正确，请确认！", Toast.LENGTH_SHORT).show();
		}else{
			Intent intent = new Intent(this,PasbackNewActivity.class);
			intent.putExtra("mobile", mVerifyCode.getMobile());
			intent.putExtra("code", edtValidationCode.getText().toString());
			// UPDATE is the request code that onActivityResult checks to close this screen.
			startActivityForResult(intent, UPDATE);
		}
	}

	@Override
	public void onValidationFailed(View failedView, Rule<?> failedRule) {
		String message = failedRule.getFailureMessage();
 
	    // An EditText gets an inline error and focus; any other view gets a toast instead.
	    if (failedView instanceof EditText) {
	        failedView.requestFocus();
	        ((EditText) failedView).setError(message);
	    } else {
	        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	    }
	}

	public void onValidationCancelled() {
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.top_left_btn:
			// The result is set before finishing so the calling screen sees RESULT_CANCELED.
			setResult(RESULT_CANCELED);
			onBackPressed();
			finish();
			break;
			
		case R.id.btn_submit:
			mValidator.validate();
			break;
			
		case R.id.btn_send:
			getVeriCode();
			break;
		}
	}

	public void requestVerifyCode(){ //获取验证码
		// The button is re-enabled only by the countdown's end message, not when the request
		// succeeds or fails.
		btnSend.setEnabled(false);
		// The validator runs only on submit, so the raw contents of the mobile field are sent
		// here.
		mUserService.createVerifyCode(edtUserMobile.getText().toString(), new UserCallBack<VerifyCodeType>(null) {

			@Override
			public void success(VerifyCodeType data, Response response) {
				if (data.isResult() == false) {
					Toast.makeText(PsdBackActivity.this, data.getMessage(),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(PsdBackActivity.this,"验证码获取成功！" , Toast.LENGTH_SHORT)
							.show();
					mVerifyCode = data.getVerifyCode();
				}
				
			}				
			@Override
			public void failure(RetrofitError error) {
				String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				Toast.makeText(PsdBackActivity.this,errorMessage,Toast.LENGTH_SHORT).show();
			}			
		});			
	}

	/**
	 * Shows the current count on the button and clears any pending tick, so that a repeated press
	 * never runs two countdowns. It then posts the first tick one second later and sends the
	 * request.
	 */
	private void getVeriCode() {
		btnSend.setEnabled(false);
		btnSend.setText(String.valueOf(mCountDownTime));
		mHandler.removeMessages(GET_VERI_CODE_START);
		mHandler.sendEmptyMessageDelayed(GET_VERI_CODE_START, INTERVAL_TIME);
		requestVerifyCode();
	}

	/**
	 * Created when the activity is constructed, so it runs on the main thread and can update the
	 * button. Starting from 60, each tick decrements the count and reposts itself, from 59 down to
	 * 1. The tick after that sees 1, which is not above COUNTDOWN_TIME_MIN, and sends the end
	 * message. That resets the count to 60 and re-enables the button about 60 seconds after the
	 * press.
	 */
	Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case GET_VERI_CODE_START:
                    if (mCountDownTime > COUNTDOWN_TIME_MIN) {
                    	mCountDownTime = mCountDownTime - 1;
                        btnSend.setText(String.valueOf(mCountDownTime));
                        sendEmptyMessageDelayed(GET_VERI_CODE_START, INTERVAL_TIME);
                    } else {
                        sendEmptyMessage(GET_VERI_CODE_END);
                    }
                    break;
                case GET_VERI_CODE_END:
                	mHandler.removeMessages(GET_VERI_CODE_START);
                	mCountDownTime = COUNTDOWN_TIME_MAX;
                	btnSend.setEnabled(true);
                	btnSend.setText("60秒后重发");
                    break;
                default:
                    break;
            }
        }
    };
    
	@Override
	protected void onDestroy() {
		// Drops pending ticks so that no message reaches the button after the activity is
		// destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){ //修改完密码后直接关闭本页面
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled result from the next screen returns early and leaves this screen open.
		if(resultCode==RESULT_CANCELED){
			return ;
		}
		
		switch(requestCode){
		case UPDATE:
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}
}
