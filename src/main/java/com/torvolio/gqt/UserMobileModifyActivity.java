/*
 * Changes the logged-in user's mobile number in three steps: the new number is checked locally,
 * then confirmed unregistered through checkUserName, then an SMS code is requested for it while a
 * 60-second countdown locks the send button. Submit checks the number again, requires a code and
 * requires the number to match the one the last code went to, then sends number, code and token to
 * updateMobile. A Runnable posted on the base Handler ticks the countdown once a second and is
 * removed on failure, on restart and on destroy.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.UserCallBack;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.model.VerifyCode;
import com.torvolio.gqt.modeltype.BaseModelType;
import com.torvolio.gqt.modeltype.LoginUserType;
import com.torvolio.gqt.modeltype.VerifyCodeType;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.torvolio.gqt.utils.Util;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 修改手机号, opened by UserInfoActivity for a result. No extras. The new number must not be
 * registered yet; an SMS code is sent to it and goes with the new number to the server, which
 * checks it, as the registration and password screens do. When the server accepts the new
 * number, the returned user (with the current token kept) replaces the stored one and the screen finishes
 * with RESULT_OK; otherwise the result is RESULT_CANCELED.
 */
public class UserMobileModifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Eleven digits: 1, then 3, 5, 8 or 7, then nine more; e.g. 13812345678 passes, while
     * 12812345678 and the ten-digit 1381234567 fail.
     */
    private static final String MOBILE_REGEX = "(^1[3587]\\d{9}$)";
    /**
     * With one tick every INTERVAL milliseconds, 60 ticks lock the send button for a minute.
     */
    private static final int COUNTDOWN_SECONDS = 60;
    private static final long INTERVAL = 1000;

    private TextView tvCurrent;
    private EditText edtMobile;
    private EditText edtCode;
    private Button btnSend;
    private Button btnSubmit;

    private UserService mUserService;
    private UserServiceImpl mUserServiceImpl;
    /**
     * Read once in onCreate and may be null; submit refuses to send without it, because its token
     * authorises the update.
     */
    private User user;
    /** The reply to the last code sent: the number it was sent to. */
    private VerifyCode mVerifyCode;
    /**
     * Seconds left before another code may be requested; set by startCountDown and lowered by
     * countDownTick.
     */
    private int mCountDown;

    private final Runnable countDownTick = new Runnable() {
        @Override
        public void run() {
            // Trace: startCountDown shows 60; each tick a second later lowers it and reposts, so
            // the label reads 59 down to 1, and the tick that reaches 0 unlocks the button instead
            // of reposting.
            mCountDown--;
            if (mCountDown > 0) {
                btnSend.setText(mCountDown + "秒后重发");
                mHandler.postDelayed(this, INTERVAL);
            } else {
                btnSend.setEnabled(true);
                btnSend.setText("重新获取");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mobile_modify);
        addActivity(this);
        tvCurrent = (TextView) findViewById(R.id.mobile_current);
        edtMobile = (EditText) findViewById(R.id.mobile_new);
        edtCode = (EditText) findViewById(R.id.mobile_code);
        btnSend = (Button) findViewById(R.id.mobile_send);
        btnSubmit = (Button) findViewById(R.id.mobile_submit);
        mUserService = ApiServices.getsUserService();
        mUserServiceImpl = UserServiceImpl.getInstance(this);
        user = mUserServiceImpl.getCurrentUser();
        // Preset so that leaving by the back button or after any failure reports cancel; only a
        // successful update replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.mobile_back).setOnClickListener(this);
        btnSend.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The user name is the current number, which checkMobile also relies on to reject an
        // unchanged number.
        if (user != null && !TextUtils.isEmpty(user.getUsername())) {
            tvCurrent.setText("当前手机号：" + user.getUsername());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mobile_back:
                onBackPressed();
                break;
            case R.id.mobile_send:
                // Local checks first; the server is asked whether the number is free before any
                // code is sent.
                if (checkMobile()) {
                    checkMobileFree(edtMobile.getText().toString().trim());
                }
                break;
            case R.id.mobile_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private boolean checkMobile() {
        String mobile = edtMobile.getText().toString().trim();
        // Clears an earlier error so a number that now passes shows none.
        edtMobile.setError(null);
        if (TextUtils.isEmpty(mobile)) {
            edtMobile.setError("请输入新手机号！");
        } else if (!Util.isPass(mobile, MOBILE_REGEX)) {
            edtMobile.setError("手机号格式不正确！");
        } else if (user != null && mobile.equals(user.getUsername())) {
            edtMobile.setError("新手机号与当前手机号相同！");
        } else {
            return true;
        }
        // Every failing branch ends here, putting focus on the field that shows the error.
        edtMobile.requestFocus();
        return false;
    }

    /** checkUserName answers true when the number is not registered yet. */
    private void checkMobileFree(final String mobile) {
        // Locked while the check runs so a second tap can't start another request; each failure
        // path unlocks it, and on success the countdown keeps it locked.
        btnSend.setEnabled(false);
        mUserService.checkUserName(mobile, new UserCallBack<BaseModelType>(null) {
            @Override
            public void success(BaseModelType data, Response response) {
                if (data.isResult()) {
                    sendCode(mobile);
                } else {
                    // Falls back to a fixed text when the server gives no reason.
                    btnSend.setEnabled(true);
                    Toast.makeText(UserMobileModifyActivity.this,
                            TextUtils.isEmpty(data.getMessage()) ? "该手机号码已经存在！" : data.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                btnSend.setEnabled(true);
                Toast.makeText(UserMobileModifyActivity.this, RetrofitErrorHelp.getRetrofitErrorMessage(error),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendCode(String mobile) {
        // Started before the request so the button stays locked while it is out; a failed request
        // or a reply without a code stops the countdown and unlocks the button at once.
        startCountDown();
        mUserService.createVerifyCode(mobile, new UserCallBack<VerifyCodeType>(null) {
            @Override
            public void success(VerifyCodeType data, Response response) {
                if (data.isResult() && data.getVerifyCode() != null) {
                    // Remembered so submit can tell whether the number was edited after this code
                    // was sent.
                    mVerifyCode = data.getVerifyCode();
                    Toast.makeText(UserMobileModifyActivity.this, "验证码获取成功！", Toast.LENGTH_SHORT).show();
                } else {
                    stopCountDown();
                    Toast.makeText(UserMobileModifyActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                stopCountDown();
                Toast.makeText(UserMobileModifyActivity.this, RetrofitErrorHelp.getRetrofitErrorMessage(error),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void startCountDown() {
        mCountDown = COUNTDOWN_SECONDS;
        btnSend.setEnabled(false);
        btnSend.setText(mCountDown + "秒后重发");
        // Removing a pending tick first keeps a restart from running two ticks, which would count
        // down twice per second.
        mHandler.removeCallbacks(countDownTick);
        mHandler.postDelayed(countDownTick, INTERVAL);
    }

    private void stopCountDown() {
        mHandler.removeCallbacks(countDownTick);
        btnSend.setEnabled(true);
        btnSend.setText("获取验证码");
    }

    /**
     * The number must still be the one the last code was sent to; the server checks the code.
     */
    private void submit() {
        // Checked first because updateMobile reads the token from this user.
        if (user == null) {
            Toast.makeText(this, "用户已失效，请重新登录！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The number is checked again, since the field may have changed after the code was
        // requested.
        if (!checkMobile()) {
            return;
        }
        String mobile = edtMobile.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            edtCode.setError("请输入验证码！");
            edtCode.requestFocus();
            return;
        }
        // Also stops a submit when no code has arrived yet. Example: a code sent to 13812345678,
        // then the field edited to 13912345678, gives this toast and no request.
        if (mVerifyCode == null || !mobile.equals(mVerifyCode.getMobile())) {
            Toast.makeText(this, "验证码不正确，请确认！", Toast.LENGTH_SHORT).show();
            return;
        }
        updateMobile(mobile, code);
    }

    private void updateMobile(final String mobile, String code) {
        // Locked while the request runs so a double tap sends only one update; both callbacks
        // unlock it.
        btnSubmit.setEnabled(false);
        DialogUtils.showProgressDialog(this, "手机号修改中...");
        mUserService.updateMobile(mobile, code, user.getToken(), new UserCallBack<LoginUserType>(null) {
            @Override
            public void success(LoginUserType data, Response response) {
                DialogUtils.hideProgressDialog();
                btnSubmit.setEnabled(true);
                if (data.isResult()) {
                    User updated = data.getUser();
                    if (updated != null) {
                        // The returned user carries no token, so the current one is kept.
                        updated.setToken(user.getToken());
                    } else {
                        // No user came back: the stored one gets the new number (the user name
                        // is the mobile number).
                        updated = user;
                        updated.setUsername(mobile);
                    }
                    // Both the current user and the saved copy are replaced, as UpdateUserTask
                    // does after a nickname change.
                    mUserServiceImpl.setCurrentUser(updated);
                    mUserServiceImpl.saveCurrentUser(updated);
                    Toast.makeText(UserMobileModifyActivity.this, "手机号修改成功！", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // The screen stays open with the entered number and code so the user can
                    // correct them and submit again.
                    Toast.makeText(UserMobileModifyActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogUtils.hideProgressDialog();
                btnSubmit.setEnabled(true);
                Toast.makeText(UserMobileModifyActivity.this, RetrofitErrorHelp.getRetrofitErrorMessage(error),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A pending tick would otherwise still run after the screen is gone and touch its button.
        mHandler.removeCallbacks(countDownTick);
        super.onDestroy();
    }
}
