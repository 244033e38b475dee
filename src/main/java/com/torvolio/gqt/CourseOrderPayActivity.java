/*
 * Shows the order summary from the extras, and the submit button drives a chain of three service
 * calls. Each call's callback starts the next, and all of them extend OrderCallBack, which on any
 * failure hides the progress dialog, enables the button again and shows a toast. The order field
 * links one tap to the next: once it is set, a retry skips creation and resumes at the pay number
 * step.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.CoursesCallBack;
import com.torvolio.gqt.model.Facilitator;
import com.torvolio.gqt.model.MyOrder;
import com.torvolio.gqt.model.TeeTime;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.CourseOrderType;
import com.torvolio.gqt.services.CourseService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 球场订单支付: the tee time order filled in on CourseOrderCreateActivity, which starts this screen
 * for a result with the extras "teeTime", "date", "facilitator", "courseName", "mid",
 * "totalprice", "mobile", "player" (comma-separated names), "size" and "time".
 * <p>
 * Paying creates the order (CourseService.orderCreate), asks for its pay number (createOrderTN) and
 * confirms it (confirmOrder); CourseOrderPayResultActivity then opens and this screen finishes with
 * RESULT_OK. An order created but not paid is paid again on the next tap.
 */
public class CourseOrderPayActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTopTitle;
    private Button btnSubmit;

    /**
     * Fetched once in onCreate and used for all three calls.
     */
    private CourseService mCourseService;
    /**
     * Read again on every submit tap; its token goes with the order creation.
     */
    private User user;

    /**
     * The tee time supplies the tee time id, date-time, sub-course id and sub-course name for the
     * order.
     */
    private TeeTime teeTime;
    /**
     * The facilitator supplies the agent id, price and facilitator id for the order.
     */
    private Facilitator facilitator;
    private String mId;
    private String courseName;
    private String totalPrice;
    private String mobile;
    /**
     * Comma-separated player names, shown and sent as they are.
     */
    private String players;
    private String size;
    private String time;
    /** The order created and not yet paid. */
    private MyOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_order_pay);
        addActivity(this);
        mTopTitle = (TextView) findViewById(R.id.top_title_view);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        mCourseService = ApiServices.getsCourseService();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // b.get returns the stored object, which is then cast, so a value of another type
            // under these keys throws ClassCastException.
            teeTime = (TeeTime) b.get("teeTime");
            facilitator = (Facilitator) b.get("facilitator");
            mId = b.getString("mid");
            courseName = b.getString("courseName");
            totalPrice = b.getString("totalprice");
            mobile = b.getString("mobile");
            // String.valueOf turns a missing "player" extra into the text "null" rather than null,
            // and the same holds for "time".
            players = String.valueOf(b.getCharSequence("player"));
            size = b.getString("size");
            time = String.valueOf(b.getCharSequence("time"));
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopTitle.setText("订单支付");
        findViewById(R.id.top_left_btn).setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        ((TextView) findViewById(R.id.course_name)).setText(courseName);
        ((TextView) findViewById(R.id.play_time)).setText(time);
        ((TextView) findViewById(R.id.player_name)).setText("打球人：" + players + "（" + size + "人）");
        ((TextView) findViewById(R.id.user_mobile)).setText("联系电话：" + mobile);
        ((TextView) findViewById(R.id.order_price)).setText("应付金额：￥" + totalPrice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_btn:
                onBackPressed();
                break;
            case R.id.btn_submit:
                // With no signed-in user the tap opens LoginActivity and leaves the button
                // enabled, so the user can tap again after returning.
                user = UserServiceImpl.getInstance(this).getCurrentUser();
                if (user == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // The button is disabled before any call so a second tap can't start a parallel
                // chain. Only stop enables it again; on success the screen finishes.
                btnSubmit.setEnabled(false);
                // A non-null order means creation already succeeded on an earlier tap, so this tap
                // goes straight to payment.
                if (order == null) {
                    createOrder();
                } else {
                    DialogUtils.showProgressDialog(this, "订单支付中...");
                    payOrder();
                }
                break;
            default:
                break;
        }
    }

    private void createOrder() {
        DialogUtils.showProgressDialog(this, "订单提交中...");
        // The agent id is null when the facilitator has no agent or the agent has no id; otherwise
        // it is that id as a string.
        String agentId = facilitator.getAgent() == null || facilitator.getAgent().getId() == null
                ? null : String.valueOf(facilitator.getAgent().getId());
        // course_name is the tee time's sub-course name (course_id's), which the order's readers put
        // after the merchant's name; the "courseName" extra stays this screen's display text.
        mCourseService.orderCreate(user.getToken(), mId, teeTime.getTtId(), teeTime.getDateTime(), size,
                agentId, teeTime.getCourseId(), teeTime.getCourseNAME(), facilitator.getPrice(), totalPrice,
                facilitator.getId(), players, mobile, new OrderCallBack() {
                    @Override
                    void next(CourseOrderType data) {
                        // The order is stored before paying, so if a later step fails, the next
                        // tap resumes with payOrder instead of creating a second order.
                        order = data.getOrder();
                        DialogUtils.showProgressDialog(CourseOrderPayActivity.this, "订单支付中...");
                        payOrder();
                    }
                });
    }

    /** Asks for the pay number, then confirms the payment. */
    private void payOrder() {
        // The confirm call starts only after the pay number reply passes OrderCallBack's check,
        // and both calls use the stored order's id.
        mCourseService.createOrderTN(order.getId(), new OrderCallBack() {
            @Override
            void next(CourseOrderType data) {
                mCourseService.confirmOrder(order.getId(), new OrderCallBack() {
                    @Override
                    void next(CourseOrderType data) {
                        // On success the dialog is hidden only here; on every failure stop hides
                        // it.
                        DialogUtils.hideProgressDialog();
                        Intent intent = new Intent(CourseOrderPayActivity.this, CourseOrderPayResultActivity.class);
                        // The extras carry the order number, the order id and this screen's
                        // display texts on to the result screen.
                        intent.putExtra("no", order.getOrderNo());
                        intent.putExtra("id", order.getId());
                        intent.putExtra("name", courseName);
                        intent.putExtra("playdate", time);
                        intent.putExtra("player", players);
                        intent.putExtra("size", size);
                        startActivity(intent);
                        // RESULT_OK goes back to the screen that started this one for a result,
                        // and finish closes this screen behind the result screen.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }

    /** Goes on with a successful reply that holds an order; shows the message of any other. */
    private abstract class OrderCallBack extends CoursesCallBack<CourseOrderType> {
        OrderCallBack() {
            super(CourseOrderPayActivity.this);
        }

        abstract void next(CourseOrderType data);

        @Override
        public void success(CourseOrderType data, Response response) {
            // A reply counts only when result is true and it holds an order. A true result without
            // an order shows the fixed text saying order creation failed, while a false result
            // shows the server's own message.
            if (data.isResult() && data.getOrder() != null) {
                next(data);
            } else {
                stop(data.isResult() ? "订单创建失败！" : data.getMessage());
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // Network and HTTP errors are turned into text by RetrofitErrorHelp before the toast.
            stop(RetrofitErrorHelp.getRetrofitErrorMessage(error));
        }
    }

    /**
     * The common failure exit for every step leaves order as it is, so a failure after creation
     * keeps the order for the next tap.
     */
    private void stop(String message) {
        DialogUtils.hideProgressDialog();
        btnSubmit.setEnabled(true);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
