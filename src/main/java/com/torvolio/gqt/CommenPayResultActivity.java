/*
 * Shows the screen after a purchase. It reads order number, order id, item name, a ticket list and
 * a "from" code from the launching intent's extras, then fills in the name, the ticket count and
 * the ticket list. The detail button opens one of three order detail screens, chosen by "from",
 * and leaves this screen open. The home button and the back key both go to MainActivity and finish
 * this screen. onCreate inflates the layout and injects the views before updateView and initEvent
 * touch any of them.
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
import com.torvolio.gqt.adapter.DrivingRangeCouponAdapter;
import com.torvolio.gqt.model.MyOrder;
import com.torvolio.gqt.model.Ticket;
import com.torvolio.gqt.widgets.MyListView;

import java.util.ArrayList;

public class CommenPayResultActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.btn_detail)
    Button btnDetail;
    @InjectView(R.id.top_left_btn)
    ImageView mLeftBtn;
    @InjectView(R.id.product_name)
    TextView tvName;
    @InjectView(R.id.listview)
    MyListView listView;
    @InjectView(R.id.top_title_view)
    TextView mTopTitle;
    @InjectView(R.id.coupon_number)
    TextView tvCouponTotalNumber;
    @InjectView(R.id.btn_home)
    Button btnHome;

    private String name;
    private ArrayList<Ticket> tickets;
    private DrivingRangeCouponAdapter adapter;
    private String orderNo;
    private String orderId;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_result);
        ButterKnife.inject(this);
        addActivity(this);
        Bundle b = getIntent().getExtras();
        // Without extras every field stays null and nothing is filled in, but initEvent below
        // still wires the buttons; offerDetail then builds a MyOrder of nulls and opens nothing.
        if(b != null) {
            orderNo = b.getString("no");
            orderId = b.getString("id");
            name = b.getString("name");
            // The unchecked cast throws ClassCastException only when the "coupon" extra is not an
            // ArrayList; its element types are not checked here.
            tickets = (ArrayList<Ticket>) b.getSerializable("coupon");
            from = b.getString("from");
            updateView();
        }
        initEvent();
    }

    private void initEvent() {
        btnDetail.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        // The top-left arrow is hidden on this screen, so leaving it goes through the home button
        // or the back key, and both call offerHome.
        mLeftBtn.setVisibility(View.INVISIBLE);
    }

    private void updateView() {
        tvName.setText(name);
        // The count and list are filled only when there is at least one ticket; for example, three
        // tickets show "（共3张）". A null or empty list leaves both as the layout defines them.
        if (tickets != null && tickets.size() > 0) {
            tvCouponTotalNumber.setText("（共" + tickets.size() + "张）");
            createCoupons();
        }
    }

    private void createCoupons(){
        // The adapter gets the same list that the activity holds, so the rows show exactly the
        // tickets read from the extras.
        adapter = new DrivingRangeCouponAdapter(CommenPayResultActivity.this, tickets) ;
        listView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopTitle.setText("购买成功");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_detail:
                offerDetail();
                break;
            case R.id.btn_home:
                offerHome();
            default:
                break;
        }
    }

    private void offerHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // removed and it is brought forward. finish then closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * "from" picks the detail screen: "1", "2" or "3". Any other value does nothing. The MyOrder
     * that is passed carries the order number, id and item name the detail screens read.
     */
    private void offerDetail() {
        MyOrder myOrder = new MyOrder();
        myOrder.setOrderNo(orderNo);
        myOrder.setId(orderId);
        myOrder.setTitle(name);
        // A null "from" becomes "" because a switch on a null String throws NullPointerException;
        // "" then falls into default and opens nothing.
        switch (from == null ? "" : from) {
            case "1":
                Intent intent = new Intent(this, OrderDrivingRangeDetailActivity.class);
                intent.putExtra("order", myOrder);
                startActivity(intent);
                break;
            case "2":
                Intent goBar = new Intent(this, OrderIndoorBarDetailActivity.class);
                goBar.putExtra("order", myOrder);
                startActivity(goBar);
                break;
            case "3":
                Intent goTeacher = new Intent(this, OrderClassDetailActivity.class);
                goTeacher.putExtra("order", myOrder);
                startActivity(goTeacher);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key does not return to the previous screen; it takes the same route to
        // MainActivity as the home button.
        offerHome();
    }
}
