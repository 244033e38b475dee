/*
 * Shows the refund record for a cancelled course order: the refund amount, the cancelled player
 * names, dates, course and price, plus a step-by-step progress timeline. onCreate binds the views
 * and, when an "order" extra is present, runs updateView. updateView copies the CourseOrderRefund
 * fields into the text views and then appends two or three timeline rows to tbLine, chosen by the
 * status string. Each row builder inflates the same row layout, fills it in and wraps it in a
 * TableRow. Rows appear in the order they are added, so the status branch has to call the builders
 * first to third. The back button is handled through the activity's own onClick.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.model.CourseOrderRefund;

public class CourseOrderCancelDetailActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.top_left_btn)
    ImageView mLeftBtn;
    @InjectView(R.id.top_title_view)
    TextView mTopTitle;
    @InjectView(R.id.course_name)
    TextView tvCourseName;
    @InjectView(R.id.cancel_player)
    TextView tvCancelPlayer;
    @InjectView(R.id.play_date)
    TextView tvPlayDate;
    @InjectView(R.id.course_price)
    TextView tvCoursePrice;
    @InjectView(R.id.back_price)
    TextView tvBackPrice;
    @InjectView(R.id.order_cancel_line)
    TableLayout tbLine;

    /**
     * Holds the refund record taken from the intent. It stays null when there are no extras, and
     * updateView and the row builders need it to be set.
     */
    private CourseOrderRefund order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_order_cancel_result_detail);
        ButterKnife.inject(this);
        addActivity(this);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The extra is cast directly; any other type stored under "order" throws
            // ClassCastException.
            order = (CourseOrderRefund) b.get("order");
            updateView();
        }

    }


    private void updateView() {


        tvBackPrice.setText("￥" + order.getTotalPrice());
        tvCancelPlayer.setText(order.getPlayerName());
        // The date field shows the time the refund was created.
        tvPlayDate.setText(order.getCreatedAt());
        // The course name is appended to the merchant name only when it is non-empty and is not
        // the literal "null". A course name of "null" shows the merchant name alone, and the
        // replace call leaves the appended name unchanged.
        if (!TextUtils.isEmpty(order.getCourseOrderDetail().getCourseName()) && !order.getCourseOrderDetail().getCourseName().equals("null")) {
            tvCourseName.setText(order.getCourseOrderDetail().getMerchant().getName()
                    + order.getCourseOrderDetail().getCourseName().replace("null", "null"));
        } else {
            tvCourseName.setText(order.getCourseOrderDetail().getMerchant().getName());
        }
        tvCoursePrice.setText(order.getCourseOrderDetail().getItemPrice());

        // status "0": refund in progress, "1": refund completed
        switch (order.getStatus()) {
            case "0":
                addFirstRow();
                addSecondRow();
                break;
            case "1":
                addFirstRow();
                addSecondRow();
                addThirdRow();
                break;
        }


    }

    @Override
    protected void initViews() {
        super.initViews();

        // The activity itself is the listener; its onClick acts only on top_left_btn.
        mLeftBtn.setOnClickListener(this);
        mTopTitle.setText("退款详情");
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.top_left_btn:
                onBackPressed();
                finish();
                break;

        }
    }

    /**
     * Only the date is set here, from the refund's creation time; the icon, title and body keep
     * whatever the row layout defines.
     */
    private void addFirstRow() {


        final View rowView = getLayoutInflater().inflate(
                R.layout.table_row_cancel_line, null);
        TextView tvContent = (TextView) rowView.findViewById(R.id.cancel_progress_detail);
        TextView tvDate = (TextView) rowView.findViewById(R.id.cancel_date);
        TextView tvTitle = (TextView) rowView.findViewById(R.id.title);
        tvDate.setText(order.getCreatedAt());
        TableRow.LayoutParams paramsRow = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        // The 10-pixel side margins are the same in all three row builders, so the timeline steps
        // line up.
        paramsRow.setMargins(10, 0, 10, 0);
        TableRow row = new TableRow(this);
        row.setLayoutParams(paramsRow);
        row.addView(rowView, paramsRow);
        tbLine.addView(row, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

    }

    private void addSecondRow() {


        final View rowView = getLayoutInflater().inflate(
                R.layout.table_row_cancel_line, null);
        TextView tvContent = (TextView) rowView.findViewById(R.id.cancel_progress_detail);
        TextView tvDate = (TextView) rowView.findViewById(R.id.cancel_date);
        TextView tvTitle = (TextView) rowView.findViewById(R.id.title);
        ImageView imgProgress = (ImageView) rowView.findViewById(R.id.cancel_progress);
        // Replaces the layout's icon with the number-two icon to mark the second step.
        imgProgress.setImageDrawable(getResources().getDrawable(R.drawable.icon_number_2));
        tvTitle.setText("示例平台正在处理中");
        tvContent.setText("示例平台将在1个工作日内审批您的退款申请，待示例平台完成审批后，转由第三方支付平台进行下一步操作。");
        // This row uses the same creation time as the first row.
        tvDate.setText(order.getCreatedAt());
        TableRow.LayoutParams paramsRow = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        paramsRow.setMargins(10, 0, 10, 0);
        TableRow row = new TableRow(this);
        row.setLayoutParams(paramsRow);
        row.addView(rowView, paramsRow);
        tbLine.addView(row, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

    }

    private void addThirdRow() {


        final View rowView = getLayoutInflater().inflate(
                R.layout.table_row_cancel_line, null);
        TextView tvContent = (TextView) rowView.findViewById(R.id.cancel_progress_detail);
        TextView tvDate = (TextView) rowView.findViewById(R.id.cancel_date);
        TextView tvTitle = (TextView) rowView.findViewById(R.id.title);
        ImageView imgProgress = (ImageView) rowView.findViewById(R.id.cancel_progress);
        View lineView = rowView.findViewById(R.id.view_line2);
        // INVISIBLE hides this line but, unlike GONE, keeps its space in the row, and this row is
        // always the last one in the timeline.
        lineView.setVisibility(View.INVISIBLE);
        imgProgress.setImageDrawable(getResources().getDrawable(R.drawable.icon_cancel_ok));
        tvTitle.setText("示例平台处理成功");
        tvContent.setText("支付宝将在3-7个工作日将您的退款返回您的支付宝账号，请您耐心等候并留意查看支付宝金额。若您7个工作日后仍未收到退款，请拨打示例平台客服电话：400-555-0100.");

        // The completion step is dated with getOperAt rather than the creation time.
        tvDate.setText(order.getOperAt());

        TableRow.LayoutParams paramsRow = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        paramsRow.setMargins(10, 0, 10, 0);
        TableRow row = new TableRow(this);
        row.setLayoutParams(paramsRow);
        row.addView(rowView, paramsRow);
        tbLine.addView(row, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

    }
}
