/*
 * Collects a new password twice, checks it with Saripaar rules and submits it through the user
 * service. onCreate inflates the layout, binds the views, builds the Validator and reads the
 * extras. initViews, an override of the BaseActivity hook, sets the title and registers the click
 * handler. Pressing submit runs validate(); the listener routes success to setPsd, and routes
 * failure to an inline field error or a toast. setPsd checks the phone number before calling the
 * service, and the callback's result decides whether the screen closes.
 */
package com.torvolio.gqt;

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
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.UserCallBack;
import com.torvolio.gqt.modeltype.DefultStringType;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Password reset screen. It needs the phone number passed in the "mobile" extra and the SMS code
 * typed for it in the "code" extra. Submitting sends the new password for that number with the
 * code, and the screen finishes with RESULT_OK once the server accepts them.
 */
public class PasbackNewActivity extends BaseActivity implements View.OnClickListener, Validator.ValidationListener {
    @InjectView(R.id.top_title_view)
    TextView mTopTitle;
    /**
     * Saripaar runs the rules in their order values: Required (1), then the 6–16 length TextRule
     * (2), then Password (3). An empty entry gets the empty message, "abc" fails on length, and a
     * 17-character entry also fails on length.
     */
    @InjectView(R.id.pass_word)
    @Password(order = 3)
    @Required(order = 1, messageResId = R.string.empty_validate)
    @TextRule(
            order = 2,
            minLength = 6,
            maxLength = 16,
            messageResId = R.string.psd_validation_length)
    EditText edtPsd;
    @InjectView(R.id.pass_word_again)
    @ConfirmPassword(order = 4, messageResId = R.string.psd_confirm_validate)
    EditText edtConfirm;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.top_left_btn)
    ImageView mLeftBtn;
    private Validator mValidator;
    private UserService mUserService;
    private UserServiceImpl mUserServiceImpl;
    /**
     * Both stay null when the starting intent carries no extras; setPsd then refuses to submit
     * because mobile is empty.
     */
    private String mobile = null;
    private String code = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psd_new_set);
        // Must follow setContentView, because the injector looks the ids up in the inflated layout
        // and throws if they are absent.
        ButterKnife.inject(this);
        addActivity(this);
        mValidator = new Validator(this);
        mUserService = ApiServices.getsUserService();
        mUserServiceImpl = UserServiceImpl.getInstance(this);
        // Registers the listener that validate() reports to; without it, a press of submit would
        // reach neither setPsd nor the error display.
        mValidator.setValidationListener(this);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mobile = b.getString("mobile");
            // code is only passed on to the service as read, so a missing "code" extra is sent as
            // null.
            code = b.getString("code");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopTitle.setText("找回密码");
        mLeftBtn.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    public void preValidation() {

    }

    @Override
    public void onValidationSucceeded() {
        setPsd();
    }

    @Override
    public void onValidationFailed(View view, Rule<?> rule) {
        String message = rule.getFailureMessage();
        if (view instanceof EditText) {
            view.requestFocus();
            ((EditText) view).setError(message);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void onValidationCancelled() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_btn:
                onBackPressed();
                finish();
                break;
            case R.id.btn_submit:
                // Starts validation only; the request is sent from onValidationSucceeded, so a
                // form that fails validation never reaches the server.
                mValidator.validate();
                break;
        }
    }

    private void setPsd() {
        // isEmpty treats both null and "" as missing, so an absent or blank extra shows the toast
        // and makes no request.
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "手机号码异常，请返回重新验证！", Toast.LENGTH_SHORT).show();
        } else {
            // Only the first password field's text is sent, because validation has already
            // required the second field to match it.
            mUserService.setNewPsd(mobile, code, edtPsd.getText().toString(), new UserCallBack<DefultStringType>(null) {
                @Override
                public void success(DefultStringType data, Response response) {
                    // A false result keeps the screen open and shows the server's own message, so
                    // the user can correct the entry and submit again.
                    if (data.isResult()) {
                        Toast.makeText(PasbackNewActivity.this, "密码设置成功！", Toast.LENGTH_SHORT).show();
                        // RESULT_OK tells the calling screen the password was changed before this
                        // one closes.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(PasbackNewActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // The Retrofit error is turned into display text by the helper, and the screen
                    // stays open so the user can retry.
                    String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                    Toast.makeText(PasbackNewActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
