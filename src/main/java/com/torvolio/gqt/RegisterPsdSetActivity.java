/*
 * Runs the second registration step: password setup after a verification code has been sent.
 * onCreate reads the VerifyCode passed under "code" and shows its mobile number. initViews starts
 * a 60 second countdown on the resend button, driven by delayed messages to mHandler. Submit runs
 * the Saripaar validator, and on success register sends the mobile, code, password and user name.
 * A returned user is stored through UserServiceImpl and the screen finishes with RESULT_OK. A
 * resend replaces mVerifyCode with the server's new code.
 */
package com.torvolio.gqt;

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
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.UserCallBack;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.model.VerifyCode;
import com.torvolio.gqt.modeltype.LoginUserType;
import com.torvolio.gqt.modeltype.VerifyCodeType;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements both the click listener and the Saripaar listener, so a submit click only reaches
 * register through onValidationSucceeded.
 */
public class RegisterPsdSetActivity extends BaseActivity implements View.OnClickListener, Validator.ValidationListener{

    /**
     * Saripaar applies rules across fields in ascending order: code, user name and password must
     * be non-empty, then the password length must be 6 to 16. Last, the confirmation must match.
     * onValidationFailed receives one view and one rule at a time.
     */
    @Required(order = 1, messageResId = R.string.empty_validate)
    @InjectView(R.id.validation_code)
    EditText edtCode;

    @Required(order = 2, messageResId = R.string.empty_validate)
    @InjectView(R.id.user_name)
    EditText edtUserName;

    @Required(order = 3, messageResId = R.string.empty_validate)
    @TextRule(order = 4, minLength = 6, maxLength = 16, messageResId = R.string.psd_validation_length)
    @Password(order = 5)
    @InjectView(R.id.pass_word)
    EditText edtPsd;

    @ConfirmPassword(order = 6, messageResId = R.string.psd_confirm_validate)
    @InjectView(R.id.pass_word_again)
    EditText edtPsdAgain;

    @InjectView(R.id.top_left_btn)
    ImageView mLeftBtn;

    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    @InjectView(R.id.top_title_view)
    TextView mTopTitle;

    @InjectView(R.id.title)
    TextView tvTitle;

    @InjectView(R.id.btn_send)
    Button btnSend;

    private UserServiceImpl mUserServiceImpl;

    private Validator mValidator;

    /**
     * Null when no extras arrived, and in that case onValidationSucceeded refuses to register.
     * register and requestVerifyCode both read its mobile number.
     */
    private VerifyCode mVerifyCode;

    /**
     * Seconds shown on btnSend. mHandler counts it down to COUNTDOWN_TIME_MIN and then resets it
     * to COUNTDOWN_TIME_MAX.
     */
    private int mCountDownTime = 60;

    // 验证码过期时间
    private static final int COUNTDOWN_TIME_MAX = 60;

    /**
     * The countdown ends once the counter is no longer above this value, so the last number
     * displayed is 1.
     */
    private static final int COUNTDOWN_TIME_MIN = 1;
    // 验证码过期
    private static final int GET_VERI_CODE_END = 2;

    /**
     * Message code for one countdown tick; GET_VERI_CODE_END is the code that re-enables sending.
     */
    private static final int GET_VERI_CODE_START = 1;

    // 时间间隔
    private static final int INTERVAL_TIME = 1000;


    /**
     * Remote API used for createVerifyCode and register. mUserServiceImpl is the object that
     * receives the registered user.
     */
    private UserService mUserService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psd_set);
        // Views must be injected before tvTitle is used further down.
        ButterKnife.inject(this);
        addActivity(this);
        // The validator reads the rule annotations on this activity's fields and reports through
        // the listener set below.
        mValidator = new Validator(this);
        mUserService = ApiServices.getsUserService();
        mUserServiceImpl = UserServiceImpl.getInstance(this);
        mValidator.setValidationListener(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras the title is not set and mVerifyCode stays null.
        if (bundle != null) {
            // The extra is cast directly, so the caller must put a VerifyCode under "code".
            mVerifyCode = (VerifyCode) bundle.get("code");
            tvTitle.setText("短信已发到" + mVerifyCode.getMobile() + "，请查收...");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnSubmit.setOnClickListener(this);
        mLeftBtn.setOnClickListener(this);
        mTopTitle.setText("设置密码");
        btnSend.setOnClickListener(this);
        // Sending stays disabled while the countdown runs. Removing queued ticks first keeps two
        // tick chains from running at once. The first tick comes after 600 ms.
        btnSend.setEnabled(false);
        btnSend.setText(String.valueOf(mCountDownTime));
        mHandler.removeMessages(GET_VERI_CODE_START);
        mHandler.sendEmptyMessageDelayed(GET_VERI_CODE_START, 600);
    }

    public void preValidation() {

    }

    @Override
    public void onValidationSucceeded() {
        // A null code means no mobile is known to register with, so the form only shows a toast.
        if (mVerifyCode == null) {
            Toast.makeText(RegisterPsdSetActivity.this, "验证码不正确，请确认！", Toast.LENGTH_SHORT).show();
        } else {
            register();
        }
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
            // RESULT_CANCELED tells RegisterQuickActivity to stay open instead of finishing as
            // well.
            case R.id.top_left_btn:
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

    /**
     * Each START message lowers the counter, shows it and reposts itself after INTERVAL_TIME.
     * Example: from 60, the first tick shows 59 and the 59th shows 1. The next tick finds 1 not
     * above 1 and sends END, about 600 ms plus 59 s after initViews.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_VERI_CODE_START:
                    if (mCountDownTime > COUNTDOWN_TIME_MIN) {
                        mCountDownTime--;
                        btnSend.setText(String.valueOf(mCountDownTime));
                        sendEmptyMessageDelayed(
                                GET_VERI_CODE_START, INTERVAL_TIME);
                    } else {
                        sendEmptyMessage(GET_VERI_CODE_END);
                    }
                    break;
                case GET_VERI_CODE_END:
                    // Clears any queued tick before resetting the counter to 60 and allowing a
                    // resend.
                    mHandler.removeMessages(GET_VERI_CODE_START);
                    mCountDownTime = COUNTDOWN_TIME_MAX;
                    btnSend.setEnabled(true);
                    btnSend.setText("60秒后重发");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending ticks so the handler no longer updates btnSend after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Requests a new code for the mobile held in mVerifyCode. Both callbacks hide the progress
     * dialog. btnSend is re-enabled only by the countdown's END message, never by these callbacks.
     */
    public void requestVerifyCode() {
        DialogUtils.showProgressDialog(this, "验证码获取中，请稍候...");
        btnSend.setEnabled(false);
        mUserService.createVerifyCode(mVerifyCode.getMobile(), new UserCallBack<VerifyCodeType>(null) {
            @Override
            public void success(VerifyCodeType verifyCodeType, Response response) {
                DialogUtils.hideProgressDialog();
                // A false result shows the server's message and keeps the previous mVerifyCode.
                if (!verifyCodeType.isResult()) {
                    Toast.makeText(RegisterPsdSetActivity.this, verifyCodeType.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RegisterPsdSetActivity.this, "验证码获取成功！请填写其他信息完成注册！", Toast.LENGTH_SHORT).show();
                    mVerifyCode = verifyCodeType.getVerifyCode();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogUtils.hideProgressDialog();
                String errorMsg = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                Toast.makeText(RegisterPsdSetActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Restarts the countdown from mCountDownTime, which END has reset to 60. The first tick comes
     * after a full interval instead of 600 ms. The network request then starts alongside the
     * countdown.
     */
    private void getVeriCode() {
        btnSend.setEnabled(false);
        btnSend.setText(String.valueOf(mCountDownTime));
        mHandler.removeMessages(GET_VERI_CODE_START);
        mHandler.sendEmptyMessageDelayed(GET_VERI_CODE_START, INTERVAL_TIME);
        requestVerifyCode();
    }

    /**
     * The mobile comes from mVerifyCode, while the code, password and user name come from the
     * form. edtPsdAgain is only checked locally and is never sent.
     */
    private void register() {
        DialogUtils.showProgressDialog(this, "账户注册中，请稍候...");
        mUserService.register(mVerifyCode.getMobile(), edtCode.getText().toString(), edtPsd.getText().toString(), edtUserName.getText().toString(), new UserCallBack<LoginUserType>(null) {
            @Override
            public void success(LoginUserType data, Response response) {
                DialogUtils.hideProgressDialog();
                // Only a true result that also carries a user counts as registered. That user
                // becomes current and is saved, and RESULT_OK lets the caller finish too.
                if (data.isResult()) {
                    if(data.getUser() != null){
                        Toast.makeText(RegisterPsdSetActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
                        User user = data.getUser();
                        mUserServiceImpl.setCurrentUser(user);
                        mUserServiceImpl.saveCurrentUser(user);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(RegisterPsdSetActivity.this, "数据未知异常！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(RegisterPsdSetActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogUtils.hideProgressDialog();
                String errorMsg = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                Toast.makeText(RegisterPsdSetActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
