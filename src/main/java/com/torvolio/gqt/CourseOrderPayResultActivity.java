/*
 * Shows the outcome of a course purchase and offers two exits. onCreate sets the layout, binds the
 * views and reads six strings from the intent extras, then shows four of them through updateView
 * and wires both buttons through initEvent. The detail button packs the order number, id and
 * course name into a MyOrder for OrderCourseDetailActivity. The home button returns to
 * MainActivity, clearing the screens above it, and closes this one.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.model.MyOrder;

/**
 * 课程订单支付结果
 */
public class CourseOrderPayResultActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.top_left_btn)
    ImageView mLeftBtn;
    @InjectView(R.id.top_title_view)
    TextView mTopTitle;
    @InjectView(R.id.product_name)
    TextView tvName;
    @InjectView(R.id.btn_home)
    Button btnHome;
    @InjectView(R.id.play_number)
    TextView tvNumber;
    @InjectView(R.id.play_date)
    TextView tvPlayDate;
    @InjectView(R.id.player_name)
    TextView tvPlayerName;
    @InjectView(R.id.btn_detail)
    Button btnDetail;
    /**
     * orderNo and orderId are never displayed; they only travel to the detail screen inside the
     * MyOrder.
     */
    private String orderNo;
    private String orderId;

    /**
     * name feeds both the product label and the MyOrder title; size is shown in the play-number
     * field.
     */
    private String name;
    private String playDate;
    private String size;
    private String player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_order_pay_result);
        // Must follow setContentView, because the lookups search the layout just set; earlier,
        // every required view would be missing and throw.
        ButterKnife.inject(this);
        addActivity(this);
        Bundle b = getIntent().getExtras();
        // With no extras, all six strings stay null and updateView is skipped, so the labels keep
        // their layout text. A later detail click then sends a MyOrder with null fields.
        if (b != null){
            orderNo = b.getString("no");
            orderId = b.getString("id");
            name = b.getString("name");
            playDate = b.getString("playdate");
            player = b.getString("player");
            size = b.getString("size");
            updateView();
        }
        // Runs whether or not extras arrived, so both buttons always respond.
        initEvent();
    }

    private void initEvent() {
        btnDetail.setOnClickListener(this);
        btnHome.setOnClickListener(this);
    }

    private void updateView() {
        tvName.setText(name);
        tvPlayDate.setText(playDate);
        tvNumber.setText(size);
        tvPlayerName.setText(player);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopTitle.setText("购买成功");

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_detail:
                Intent intent = new Intent(CourseOrderPayResultActivity.this,OrderCourseDetailActivity.class);
                // The order number, id and course name reach the detail screen under the key
                // "order".
                MyOrder myOrder = new MyOrder();
                myOrder.setOrderNo(orderNo);
                myOrder.setId(orderId);
                myOrder.setTitle(name);
                intent.putExtra("order",myOrder);
                startActivity(intent);
                break;
            case R.id.btn_home:
                Intent goHome = new Intent(this,MainActivity.class);
                // If a MainActivity is already in the task, the activities above it are removed
                // and it comes to the front instead of a second copy starting.
                goHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goHome);
                finish();
            // The home case has no break and falls through here; default only breaks, so the
            // fall-through has no effect.
            default:
               break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
