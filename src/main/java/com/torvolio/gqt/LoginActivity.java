/*
 * Checks a mobile number and password on the device, then logs in through the user service. On a
 * good reply the user is stored, push ids are bound and the screen closes with RESULT_OK. The
 * submit button is off while a login request runs and is turned back on by both callbacks. The
 * registration and password-recovery screens are started for a result. A finished registration
 * closes this screen as logged in; a reset only clears the password field.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.UserCallBack;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.LoginUserType;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.torvolio.gqt.utils.Util;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 登录: mobile number and password. No extras. On success the user becomes the current user (in
 * memory and saved) and the screen finishes with RESULT_OK; leaving it any other way gives
 * RESULT_CANCELED. A registration finished from here counts as a login, since the registration
 * screens store the new user themselves.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for the two child screens; onActivityResult tells them apart.
     */
    private static final int REGISTER = 1;
    private static final int FIND_PSD = 2;

    /** Same mobile check as the order form. */
    private static final String MOBILE_REGEX = "(^1[3587]\\d{9}$)";

    private EditText edtMobile;
    private EditText edtPsd;
    private Button btnSubmit;

    /**
     * mUserService sends the requests. mUserServiceImpl holds and saves the current user and reads
     * the stored push ids.
     */
    private UserService mUserService;
    private UserServiceImpl mUserServiceImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        addActivity(this);
        edtMobile = (EditText) findViewById(R.id.login_mobile);
        edtPsd = (EditText) findViewById(R.id.login_password);
        btnSubmit = (Button) findViewById(R.id.login_submit);
        mUserService = ApiServices.getsUserService();
        mUserServiceImpl = UserServiceImpl.getInstance(this);
        // Set up front, so leaving by the back button or any other way without a login reports
        // RESULT_CANCELED. Only a successful login replaces it.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.login_back).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_forget).setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                onBackPressed();
                break;
            case R.id.login_submit:
                if (validate()) {
                    // The mobile is trimmed, as in validate. The password is sent exactly as
                    // typed, spaces included.
                    login(edtMobile.getText().toString().trim(), edtPsd.getText().toString());
                }
                break;
            case R.id.login_register:
                startActivityForResult(new Intent(this, RegisterQuickActivity.class), REGISTER);
                break;
            case R.id.login_forget:
                startActivityForResult(new Intent(this, PsdBackActivity.class), FIND_PSD);
                break;
            default:
                break;
        }
    }

    /**
     * Puts an error on the first field that fails: empty or malformed mobile, empty password or
     * one outside 6 to 16 characters.
     */
    private boolean validate() {
        // Errors from an earlier attempt are cleared first, so only the field that fails now is
        // marked.
        edtMobile.setError(null);
        edtPsd.setError(null);
        String mobile = edtMobile.getText().toString().trim();
        String psd = edtPsd.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            return fail(edtMobile, "请输入手机号！");
        }
        // MOBILE_REGEX asks for eleven digits: a 1, then 3, 5, 7 or 8, then nine more. 13812345678
        // matches; 12812345678 and the ten-digit 1381234567 do not.
        if (!Util.isPass(mobile, MOBILE_REGEX)) {
            return fail(edtMobile, "手机号格式不正确！");
        }
        if (TextUtils.isEmpty(psd)) {
            return fail(edtPsd, "请输入密码！");
        }
        // Counted in chars: 5 fails, 6 and 16 pass, 17 fails.
        if (psd.length() < 6 || psd.length() > 16) {
            return fail(edtPsd, "密码长度为6-16位！");
        }
        return true;
    }

    /**
     * Marks and focuses the field and returns false, so validate can return the call's result as
     * its own.
     */
    private static boolean fail(EditText field, String message) {
        field.setError(message);
        field.requestFocus();
        return false;
    }

    private void login(String mobile, String psd) {
        // Disabled until a callback arrives, so further taps cannot send a second request.
        btnSubmit.setEnabled(false);
        DialogUtils.showProgressDialog(this, "登录中，请稍候...");
        mUserService.login(mobile, psd, new UserCallBack<LoginUserType>(null) {
            @Override
            public void success(LoginUserType data, Response response) {
                DialogUtils.hideProgressDialog();
                btnSubmit.setEnabled(true);
                User user = data.getUser();
                // Success needs both the flag and a user. A true flag with no user gets a generic
                // message; a false flag shows the server's own message.
                if (data.isResult() && user != null) {
                    mUserServiceImpl.setCurrentUser(user);
                    mUserServiceImpl.saveCurrentUser(user);
                    // Not waited for: the screen finishes right after. The bind's callback updates
                    // the stored user later through mUserServiceImpl.
                    bindPush(user);
                    Toast.makeText(LoginActivity.this, "登录成功！", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this,
                            data.isResult() ? "登录失败，请稍后再试！" : data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogUtils.hideProgressDialog();
                btnSubmit.setEnabled(true);
                Toast.makeText(LoginActivity.this, RetrofitErrorHelp.getRetrofitErrorMessage(error),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The push ids arrive before anyone logs in and are then only stored (see
     * PushMessageReceiver); they are sent with the new token here. A failure is only logged.
     */
    private void bindPush(final User user) {
        final String registerId = mUserServiceImpl.getRegisterId();
        final String channelId = mUserServiceImpl.getChannelId();
        // Nothing is sent unless both push ids and the login token are present.
        if (TextUtils.isEmpty(registerId) || TextUtils.isEmpty(channelId) || TextUtils.isEmpty(user.getToken())) {
            return;
        }
        mUserService.setpush_inf(user.getToken(), registerId, channelId, "0", new UserCallBack<LoginUserType>(null) {
            @Override
            public void success(LoginUserType data, Response response) {
                User bound = data.getUser();
                // Only a successful reply that carries a user replaces the current user; otherwise
                // the login's user stays stored.
                if (data.isResult() && bound != null) {
                    // The returned user may carry no token, so the login's token is kept.
                    if (TextUtils.isEmpty(bound.getToken())) {
                        bound.setToken(user.getToken());
                    }
                    // Replaces the user stored at login, with the token ensured above.
                    mUserServiceImpl.setCurrentUser(bound);
                    mUserServiceImpl.saveCurrentUser(bound);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("LoginActivity", RetrofitErrorHelp.getRetrofitErrorMessage(error));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that was cancelled changes nothing here.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REGISTER:
                // The registration screen has stored the new user already.
                if (mUserServiceImpl.getCurrentUser() != null) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case FIND_PSD:
                // The old password is cleared so the new one has to be typed; the mobile number
                // stays.
                edtPsd.setText("");
                Toast.makeText(this, "密码已重置，请用新密码登录！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
