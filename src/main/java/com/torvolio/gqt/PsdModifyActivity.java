/*
 * Lets the logged-in user change their password. The old, new and confirmation fields are
 * validated by Saripaar annotations, then updatePsd sends the old and new passwords with the
 * current user's token. On success, the returned user gets the existing token, is stored both in
 * memory and persistently, and the screen closes. On a failed result or a network error, a toast
 * is shown and the screen stays open.
 */
package com.torvolio.gqt;

import android.os.Bundle;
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
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.UserCallBack;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.LoginUserType;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PsdModifyActivity extends BaseActivity implements Validator.ValidationListener,View.OnClickListener{

	@InjectView(R.id.password_old)
	@Required(messageResId = R.string.empty_validate, order=1)
	EditText edtPsdOld; 
	
	@InjectView(R.id.pass_word)
	@Required(messageResId = R.string.empty_validate, order=2)
	@TextRule( minLength = 6, maxLength = 16,
			messageResId = R.string.psd_validation_length,order=3)
	@Password(order=4)
	EditText edtPsd;
	
	@ConfirmPassword(messageResId=R.string.psd_confirm_validate,order=5)
	@InjectView(R.id.pass_word_again)
	EditText edtPsdAgain;
	
	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	
	@InjectView(R.id.btn_submit)
	Button btnSubmit;
	
	private Validator mValidator;
	private UserService mUserService;
	private UserServiceImpl mUserServiceImpl;
	/**
	 * Read once in onCreate. updatePsd reads its token, so a current user must exist when this
	 * screen opens.
	 */
	private User user;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_psd_modify);
		ButterKnife.inject(this);
		addActivity(this);	
		mValidator = new Validator(this);
		mUserService = ApiServices.getsUserService();
		mUserServiceImpl = UserServiceImpl.getInstance(this);
		mValidator.setValidationListener(this);
		user = mUserServiceImpl.getCurrentUser();
	}
	
	protected void initViews(){
		
		super.initViews();
		mTopTitle.setText("找回密码");
		mLeftBtn.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){

		case R.id.top_left_btn:
			onBackPressed();
			finish();
			break;
			
		case R.id.btn_submit:
			mValidator.validate();
			break;
		}
	}
	
	private void updatePsd(){
		// The dialog is shown before the call and hidden at the start of both callbacks.
		DialogUtils.showProgressDialog(this, "密码修改中...");
		mUserService.updatePsd(user.getToken(),edtPsdOld.getText().toString(),edtPsd.getText().toString(), new UserCallBack<LoginUserType>(null) {
			
			@Override
			public void success(LoginUserType data, Response response) {
				DialogUtils.hideProgressDialog();
				if(data.isResult()==false){
					Toast.makeText(PsdModifyActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
				}else{
					User newUser = data.getUser();
					if(newUser!=null){
						// The returned user is given the existing token before it is saved, so
						// later requests keep the same token.
						newUser.setToken(user.getToken());
						mUserServiceImpl.setCurrentUser(newUser);
						mUserServiceImpl.saveCurrentUser(newUser);
						user = newUser;
					}
					Toast.makeText(PsdModifyActivity.this, "密码修改成功！", Toast.LENGTH_SHORT).show();
					// The screen closes only on a successful result, even when the returned user
					// is null.
					finish() ;
				}	
			}
			
			@Override
			public void failure(RetrofitError error) {
				DialogUtils.hideProgressDialog();
				String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				Toast.makeText(PsdModifyActivity.this,errorMessage,Toast.LENGTH_SHORT).show();
			}
		});			
	}
	
	public void preValidation() {
		
	}
	
	@Override
	public void onValidationSucceeded() {
	
		// Runs only after every annotated rule has passed.
		updatePsd();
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
}
