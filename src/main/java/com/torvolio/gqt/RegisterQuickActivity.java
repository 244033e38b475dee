/*
 * Runs the first registration step, which checks a mobile number and obtains a verification code
 * for it. Submit validates the number locally with Saripaar, then checkUserName asks the server
 * whether it can be used. A true answer leads to createVerifyCode, and the returned VerifyCode is
 * passed to RegisterPsdSetActivity. When that screen returns any result other than cancel, this
 * one finishes with RESULT_OK. btnSubmit is disabled while a request is in flight and re-enabled
 * when the chain ends without opening the next screen.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.torvolio.gqt.modeltype.BaseModelType;
import com.torvolio.gqt.modeltype.VerifyCodeType;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterQuickActivity extends BaseActivity implements Validator.ValidationListener,View.OnClickListener {

    @InjectView(R.id.top_left_btn)
    ImageView mLeftBtn;

    @InjectView(R.id.top_title_view)
    TextView mTopTitle;

    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * The empty check runs first, then the pattern: eleven digits, starting with 1, with 3, 5, 8
     * or 7 second. Example: eleven digits starting 15 pass, while eleven digits starting 16, or
     * ten digits starting 13, fail.
     */
    @Regex(order = 2 ,pattern = "(^1[3587]\\d{9}$)" , messageResId = R.string.mobile_not_format)
    @Required(order = 1 ,messageResId = R.string.empty_validate)
    @InjectView(R.id.user_mobile)
    EditText edtMobile;


    private Validator mValidator;

    private UserService mUserService;

    private UserServiceImpl mUserServiceImpl;

    // activity code
    private static final int REGISTER = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_quick);
        ButterKnife.inject(this);
        addActivity(this);
        mValidator = new Validator(this);
        mUserService = ApiServices.getsUserService();
        mUserServiceImpl = UserServiceImpl.getInstance(this);
        mValidator.setValidationListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnSubmit.setOnClickListener(this);
        mLeftBtn.setOnClickListener(this);
        mTopTitle.setText("快速注册");
    }

    public void preValidation() {

    }

    /**
     * Local checks passed, so the server-side existence check runs next.
     */
    @Override
    public void onValidationSucceeded() {
        verifyMobileExit();
    }

    @Override
    public void onValidationFailed(View view, Rule<?> rule) {
        String message = rule.getFailureMessage();
        // EditText failures get focus and an inline error; failures on any other view fall back to
        // a toast.
        if (view instanceof EditText){
            view.requestFocus();
            ((EditText) view).setError(message);
        }else{
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void onValidationCancelled() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // RESULT_CANCELED is set so the caller can tell this exit apart from a completed
            // registration.
            case R.id.top_left_btn:
                setResult(RESULT_CANCELED);
                onBackPressed();
                finish();
                break;
            case R.id.btn_submit:
                mValidator.validate();
                break;
        }
    }

    /**
     * Called from verifyMobileExit while btnSubmit is already disabled. Both callbacks re-enable
     * it and hide the progress dialog.
     */
    public void requestVerifyCode() {
        btnSubmit.setEnabled(false);
        DialogUtils.showProgressDialog(this, "验证码获取中，请稍候...");
        mUserService.createVerifyCode(edtMobile.getText().toString(), new UserCallBack<VerifyCodeType>(null) {
            @Override
            public void success(VerifyCodeType verifyCodeType, Response response) {
                DialogUtils.hideProgressDialog();
                if (!verifyCodeType.isResult()) {
                    Toast.makeText(RegisterQuickActivity.this, verifyCodeType.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // A true result without a code object opens nothing, and submit is simply
                    // re-enabled.
                    if(verifyCodeType.getVerifyCode() != null){
                        Intent intent = new Intent(RegisterQuickActivity.this, RegisterPsdSetActivity.class);
                        // Uses the same "code" key that RegisterPsdSetActivity reads in onCreate.
                        intent.putExtra("code", verifyCodeType.getVerifyCode());
                        startActivityForResult(intent, REGISTER);
                    }
                }
                btnSubmit.setEnabled(true);
            }

            @Override
            public void failure(RetrofitError error) {
                DialogUtils.hideProgressDialog();
                String errorMsg = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                Toast.makeText(RegisterQuickActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                btnSubmit.setEnabled(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterPsdSetActivity sets RESULT_OK only after a saved registration. Its back button
        // sends RESULT_CANCELED, which keeps this screen open for another try.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case REGISTER:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }


    /**
     * A true result means the number may be registered and leads to requestVerifyCode. A false
     * result re-enables submit and shows the server's message, or a fallback saying the number
     * already exists. No progress dialog is shown for this check.
     */
    private void verifyMobileExit() {
        btnSubmit.setEnabled(false);
        mUserService.checkUserName(edtMobile.getText().toString(), new UserCallBack<BaseModelType>(null) {
            @Override
            public void success(BaseModelType baseModelType, Response response) {
                if (baseModelType.isResult()) {
                    requestVerifyCode();
                } else {
                    btnSubmit.setEnabled(true);
                    Toast.makeText(RegisterQuickActivity.this, TextUtils.isEmpty(baseModelType.getMessage()) ? "该手机号码已经存在！" : baseModelType.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void failure(RetrofitError error) {
                btnSubmit.setEnabled(true);
                String errorMsg = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                Toast.makeText(RegisterQuickActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
