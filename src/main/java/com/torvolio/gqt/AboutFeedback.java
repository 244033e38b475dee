/*
 * Lets a signed-in user type feedback and send it. onCreate builds the layout, binds the views,
 * fetches the remote user service and the locally stored user, and wires the back and submit
 * buttons. Submit runs attemptFeedback, which validates the text and posts it with the user's
 * token. The request's callback hides the progress dialog in both outcomes and closes the screen
 * only when the server reports success.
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

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.UserCallBack;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.BaseModelType;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AboutFeedback extends BaseActivity {

    @InjectView(R.id.top_left_btn)
    ImageView mBack;

    @InjectView(R.id.btn_submit)
    Button submit;

    @InjectView(R.id.top_title_view)
    TextView mTopTitle;

    @InjectView(R.id.feedback_content)
    EditText mContent;

    private UserService mUserService;
    private UserServiceImpl mUserServiceImpl;
    /**
     * Holds the text from the latest submit attempt; only attemptFeedback writes it.
     */
    private String content;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_feedback);
        ButterKnife.inject(this);
        mUserService = ApiServices.getsUserService();
        mUserServiceImpl = UserServiceImpl.getInstance(this);
        // The user is read once here. attemptFeedback uses this copy and does not look the user up
        // again.
        user = mUserServiceImpl.getCurrentUser();

        mTopTitle.setText("意见反馈");
        addActivity(this);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptFeedback();
            }
        });
    }


    /**
     * Has three outcomes. Empty text puts an error on the field and focuses it. A stored user with
     * a non-empty token sends the request. With no user or an empty token, the tap only clears the
     * previous error.
     */
    private void attemptFeedback(){
        content = mContent.getText().toString();
        // Clearing first means an error left from an earlier attempt disappears once the text is
        // valid.
        mContent.setError(null);

        if (TextUtils.isEmpty(content)) {
            mContent.setError(getString(R.string.empty_validate));
            mContent.requestFocus();
        }else if(user!=null&&!TextUtils.isEmpty(user.getToken())){
            //提交反馈意见
            DialogUtils.showProgressDialog(this, "意见反馈中...");
            mUserService.addFeedbacks(user.getToken(),content,new UserCallBack<BaseModelType>(null) {
                @Override
                public void success(BaseModelType data, Response response) {
                    DialogUtils.hideProgressDialog();
                    // A reply whose result is false keeps the screen open and shows the server's
                    // message, so the user can edit the text and resend.
                    if(data.isResult()){
                        Toast.makeText(AboutFeedback.this, "反馈成功，感谢您的支持！", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                        finish();
                    }else {
                        Toast.makeText(AboutFeedback.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Network and HTTP errors also leave the screen open; RetrofitErrorHelp turns
                    // the error into the toast text.
                    DialogUtils.hideProgressDialog();
                    String msg = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                    Toast.makeText(AboutFeedback.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }



}
