/*
 * Lets the user rate an order with stars and write a required comment, and, when the screen is
 * opened with a facilitator, mark that facilitator good or bad, then posts the evaluation through
 * OrderService. onCreate reads the order and facilitator extras and decides whether the
 * facilitator section is shown; initViews wires the click and rating listeners. A submit tap
 * disables the button and runs the Saripaar validator on edtContent. onValidationSucceeded then
 * checks the star rating and picks one of three server calls, based on the section's visibility
 * and the good/bad selection. Every failure path turns the button back on, and a successful result
 * returns to MainActivity and closes this screen.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.OrderCallBack;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.CommenEvalautionType;
import com.torvolio.gqt.services.OrderService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CommenEvaluationActivity extends BaseActivity implements View.OnClickListener, Validator.ValidationListener {

    @InjectView(R.id.top_left_btn)
    ImageView mLeftBtn;
    @InjectView(R.id.btn_evaluation_good)
    TextView tvGood;
    @InjectView(R.id.btn_evaluation_bad)
    TextView tvBad;
    @InjectView(R.id.ratingbar)
    RatingBar ratingBar;
    /**
     * Holds the rating as text for the server. It starts at "0" and changes only through the
     * rating listener set in initViews, so it stays "0" until the listener reports a change.
     */
    private String star = "0";
    @InjectView(R.id.product_name)
    TextView tvName;
    /**
     * Its visibility is the mode flag: GONE means a plain order comment, and anything else means a
     * course comment with a facilitator verdict.
     */
    @InjectView(R.id.layout_special)
    View viewSpecial;
    @InjectView(R.id.facilitator_name)
    TextView tvFacilitatorName;
    /**
     * Both facilitator values are set only when the extras carry a "from" key and otherwise stay
     * null. facilitatorId is passed only by the two course submissions.
     */
    private String facilitator;
    private String facilitatorId;
    @InjectView(R.id.top_title_view)
    TextView mTopTitle;
    /**
     * Checked by the Validator built in onCreate. An empty field fails with the empty_validate
     * string, which onValidationFailed shows on the field itself.
     */
    @Required(order = 1, messageResId = R.string.empty_validate)
    @InjectView(R.id.evaluation_content)
    EditText edtContent;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    private Validator validator;
    private UserServiceImpl mUserServiceImpl;
    private User user;
    private OrderService mOrderService;
    /**
     * Both come from the launching intent's extras and stay null when there are none. orderId is
     * sent with every submission.
     */
    private String orderName;
    private String orderId;

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks up the annotated views in
        // it.
        setContentView(R.layout.activity_commen_evaluation);
        ButterKnife.inject(this);
        addActivity(this);
        mOrderService = ApiServices.getsOrderService();
        mUserServiceImpl = UserServiceImpl.getInstance(this);
        user = mUserServiceImpl.getCurrentUser();
        // The Validator scans this activity for rule annotations and reports back through the
        // listener methods below.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Starts the bar empty; onValidationSucceeded rejects a submission while the bar still
        // reads 0.
        ratingBar.setRating(0);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            orderId = b.getString("orderId");
            orderName = b.getString("name");
            // Only the presence of "from" matters, not its value. It shows the facilitator section
            // and preselects good, so submitCourse has a verdict even if the user never taps
            // either label.
            if (b.containsKey("from")) {
                viewSpecial.setVisibility(View.VISIBLE);
                facilitator = b.getString("facilitator");
                tvFacilitatorName.setText(facilitator);
                facilitatorId = b.getString("facilitatorId");
                evaluationChange(1);
            } else {
                viewSpecial.setVisibility(View.GONE);
            }
            // Runs only when extras exist; with none, tvName keeps its layout text and the section
            // keeps its layout visibility.
            updateView();
        }
    }

    private void updateView() {
        tvName.setText(orderName);
    }

    @Override protected void initViews() {
        super.initViews();
        mTopTitle.setText("评价");
        btnSubmit.setOnClickListener(this);
        tvGood.setOnClickListener(this);
        tvBad.setOnClickListener(this);
        mLeftBtn.setOnClickListener(this);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // rating is a float, so three stars becomes "3.0" and four and a half becomes "4.5".
                star = String.valueOf(rating);
            }
        });
    }


    @Override public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.top_left_btn:
                onBackPressed();
                finish();
                break;
            case R.id.btn_submit:
                // Disabled first so repeated taps cannot send the evaluation twice. Each failing
                // outcome of validation or of the request turns it back on.
                btnSubmit.setEnabled(false);
                validator.validate();
                break;
            case R.id.btn_evaluation_good:
                evaluationChange(1);
                break;
            case R.id.btn_evaluation_bad:
                evaluationChange(2);
                break;
        }
    }

    /**
     * The selected state of the two labels is the stored verdict: 1 selects good, 2 selects bad,
     * and any other value leaves both labels as they were.
     */
    private void evaluationChange(int choice) {
        switch (choice) {
            case 1:
                tvGood.setSelected(true);
                tvBad.setSelected(false);
                break;
            case 2:
                tvGood.setSelected(false);
                tvBad.setSelected(true);
                break;
        }
    }

    public void preValidation() {

    }

    @Override public void onValidationSucceeded() {
        // getRating returns a float, so any rating above zero passes. At 0 the user is asked to
        // rate first and the button is re-enabled, and no progress dialog is opened.
        if (ratingBar.getRating() == 0) {
            Toast.makeText(this, "请先评论星级！", Toast.LENGTH_SHORT).show();
            btnSubmit.setEnabled(true);
            return;
        } else {
            DialogUtils.showProgressDialog(this, "评论提交中...");
        }
        // A GONE section means no facilitator was supplied, so the plain order comment is sent;
        // otherwise the course comment with the good/bad verdict goes out.
        if (viewSpecial.getVisibility() == View.GONE) {
            submitCommen();
        } else {
            submitCourse();
        }
    }

    private void submitCourse() {
        // An unselected good label counts as bad, including the case where neither label is
        // selected.
        if (tvGood.isSelected()) {
            submitCourseGood();
        } else {
            submitCourseBad();
        }
    }

    private void submitCourseBad() {
        // Sends the token, the order, the star text, the comment and the facilitator; the verdict
        // is carried by which service method is called. The callback runs once the request ends.
        mOrderService.addCourseCommentsBad(user.getToken(), orderId, star, edtContent
            .getText()
            .toString(), facilitatorId, 1, new OrderCallBack<CommenEvalautionType>(null) {
            @Override
            public void success(final CommenEvalautionType data, final Response response) {
                DialogUtils.hideProgressDialog();
                // isResult is the server's own success flag. A false result still arrives through
                // success, so it is treated as a rejection and the server's message is shown.
                if (data.isResult()) {
                    DialogUtils.showProgressDialog(CommenEvaluationActivity.this, "评论发表成功，感谢您的支持！");
                    Toast.makeText(CommenEvaluationActivity.this, "评论发表成功，感谢您的支持！", Toast.LENGTH_SHORT)
                        .show();
                    // CLEAR_TOP brings an existing MainActivity in the task forward and closes the
                    // activities above it, so the evaluation screens do not stay in the back
                    // stack.
                    Intent intent = new Intent(CommenEvaluationActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    DialogUtils.hideProgressDialog();
                    finish();
                } else {
                    btnSubmit.setEnabled(true);
                    Toast.makeText(CommenEvaluationActivity.this, data.getMessage(), Toast.LENGTH_SHORT)
                        .show();
                }
            }

            // Network and HTTP errors land here. The dialog opened before the request is closed,
            // and RetrofitErrorHelp turns the error into the toast text.
            @Override public void failure(final RetrofitError error) {
                btnSubmit.setEnabled(true);
                DialogUtils.hideProgressDialog();
                String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                Toast.makeText(CommenEvaluationActivity.this, errorMessage, Toast.LENGTH_SHORT)
                    .show();
            }
        });
    }

    private void submitCourseGood() {
        // Same request and handling as submitCourseBad, except that it calls
        // addCourseCommentsGood.
        mOrderService.addCourseCommentsGood(user.getToken(), orderId, star, edtContent
            .getText()
            .toString(), facilitatorId, 1, new OrderCallBack<CommenEvalautionType>(null) {
            @Override
            public void success(final CommenEvalautionType data, final Response response) {
                DialogUtils.hideProgressDialog();
                if (data.isResult()) {
                    DialogUtils.showProgressDialog(CommenEvaluationActivity.this, "评论发表成功，感谢您的支持！");
                    Toast.makeText(CommenEvaluationActivity.this, "评论发表成功，感谢您的支持！", Toast.LENGTH_SHORT)
                        .show();
                    Intent intent = new Intent(CommenEvaluationActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    DialogUtils.hideProgressDialog();
                    finish();
                } else {
                    btnSubmit.setEnabled(true);
                    Toast.makeText(CommenEvaluationActivity.this, data.getMessage(), Toast.LENGTH_SHORT)
                        .show();
                }
            }

            @Override public void failure(final RetrofitError error) {
                btnSubmit.setEnabled(true);
                DialogUtils.hideProgressDialog();
                String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                Toast.makeText(CommenEvaluationActivity.this, errorMessage, Toast.LENGTH_SHORT)
                    .show();
            }
        });
    }

    private void submitCommen() {
        // Plain order comment: only the token, order, star text and comment are sent, with no
        // facilitator id or extra number.
        mOrderService.addComments(user.getToken(), orderId, star, edtContent
            .getText()
            .toString(), new OrderCallBack<CommenEvalautionType>(null) {
            @Override
            public void success(final CommenEvalautionType data, final Response response) {
                DialogUtils.hideProgressDialog();
                // Unlike the course paths, no second dialog is shown here; the toast alone
                // confirms success before returning to MainActivity.
                if (data.isResult()) {
                    Toast.makeText(CommenEvaluationActivity.this, "评论发表成功，感谢您的支持！", Toast.LENGTH_SHORT)
                        .show();
                    Intent intent = new Intent(CommenEvaluationActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    btnSubmit.setEnabled(true);
                    Toast.makeText(CommenEvaluationActivity.this, data.getMessage(), Toast.LENGTH_SHORT)
                        .show();
                }
            }

            @Override public void failure(final RetrofitError error) {
                DialogUtils.hideProgressDialog();
                String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                Toast.makeText(CommenEvaluationActivity.this, errorMessage, Toast.LENGTH_SHORT)
                    .show();
                btnSubmit.setEnabled(true);
            }
        });
    }

    /**
     * Receives the failing view and its rule. Only edtContent is annotated here, so an empty
     * comment gets focus and an inline error, while any other view would get a toast instead.
     */
    @Override public void onValidationFailed(View failedView, Rule<?> failedRule) {
        String message = failedRule.getFailureMessage();
        btnSubmit.setEnabled(true);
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
