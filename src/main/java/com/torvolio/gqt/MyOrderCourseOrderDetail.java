/*
 * Fills a read-only screen from the order passed in the intent; with no order, only the back
 * button works. The address and phone are set only when the order has a merchant. The players are
 * joined into one line.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.model.CourseOrderDetail;
import com.torvolio.gqt.model.Player;

/**
 * The course of a course order, opened from the course name in OrderCourseDetailActivity with the
 * CourseOrderDetail under the "order" extra: the course's name, address and phone, the tee time,
 * the contact and the players.
 */
public class MyOrderCourseOrderDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_course_order_detail);
        addActivity(this);
        findViewById(R.id.course_order_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CourseOrderDetail order = (CourseOrderDetail) getIntent().getSerializableExtra("order");
        // Without an order the fields keep their layout text.
        if (order == null) {
            return;
        }
        ((TextView) findViewById(R.id.course_order_name)).setText(order.getCourseName());
        if (order.getMerchant() != null) {
            ((TextView) findViewById(R.id.course_order_address)).setText(order.getMerchant().getAddress());
            ((TextView) findViewById(R.id.course_order_tel)).setText(order.getMerchant().getTel());
        }
        ((TextView) findViewById(R.id.course_order_teetime)).setText(order.getTeetime());
        ((TextView) findViewById(R.id.course_order_contact)).setText(order.getContact());
        StringBuilder players = new StringBuilder();
        if (order.getPlayers() != null) {
            for (Player player : order.getPlayers()) {
                // The separator goes before every name but the first: players A, B and C give
                // A、B、C. A null or empty list gives an empty line.
                players.append(players.length() > 0 ? "、" : "").append(player.getName());
            }
        }
        ((TextView) findViewById(R.id.course_order_players)).setText(players);
    }
}
