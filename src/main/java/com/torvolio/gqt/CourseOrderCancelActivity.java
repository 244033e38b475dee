/*
 * Lets the user choose which players on a course order to refund, keeps a running refund amount
 * and submits the cancellation to the order service. onCreate binds the views, reads the current
 * user and the "order" extra, and then updateView fills the header and adds one table row per
 * player. Each row's button toggles that player's select flag and adjusts backPrice, totalPrice
 * and backNumber, which all row listeners share. Submit goes through onClick to orderBack, which
 * sends the selected ids; if the server reports success, it sets RESULT_OK, opens the success
 * screen with the returned order and finishes.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.adapter.OrderPlayerAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.OrderCallBack;
import com.torvolio.gqt.model.CourseOrderDetail;
import com.torvolio.gqt.model.Player;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.CourseOrderRefundDetailType;
import com.torvolio.gqt.services.OrderService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CourseOrderCancelActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.top_left_btn)
    ImageView mLeftBtn;
    @InjectView(R.id.top_title_view)
    TextView mTopTitle;
    @InjectView(R.id.order_price)
    TextView tvOrderPrice;
    @InjectView(R.id.listview)
    TableLayout table;
    @InjectView(R.id.course_name)
    TextView tvCourseName;
    @InjectView(R.id.play_date)
    TextView tvPlayDate;
    @InjectView(R.id.course_price)
    TextView tvCoursePrice;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    private OrderPlayerAdapter adapter;

    private User user;
    private UserServiceImpl mUserServiceImpl;

    /**
     * updateView replaces this empty list with the order's own list. The select flags that the row
     * buttons set therefore live on the order's Player objects, and orderBack reads them from
     * there.
     */
    private ArrayList<Player> players = new ArrayList<Player>();
    private OrderService mOrderService;
    /**
     * Starts from the order total and drops by itemPrice for each player selected.
     */
    private double totalPrice;
    /**
     * The refund amount that is shown and sent. It starts at 0.0 and rises by itemPrice for each
     * selected player, rounded to cents at every step.
     */
    private double backPrice;
    private double itemPrice;

    private CourseOrderDetail order;

    /**
     * Counts the players currently selected; submit goes ahead only when this is above zero.
     */
    private int backNumber = 0;

    private final static int CANCEL = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_order_cancel);
        // Binding has to happen after setContentView and before updateView, because updateView
        // writes to the bound fields.
        ButterKnife.inject(this);
        addActivity(this);

        mUserServiceImpl = UserServiceImpl.getInstance(this);
        mOrderService = ApiServices.getsOrderService();
        user = mUserServiceImpl.getCurrentUser();

        Bundle b = getIntent().getExtras();
        // Without extras, order stays null and updateView never runs, so there are no rows and
        // btnSubmit never gets its listener.
        if (b != null) {
            // The extra is cast directly; any other type stored under "order" throws
            // ClassCastException.
            order = (CourseOrderDetail) b.get("order");
            updateView();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        mTopTitle.setText("取消预订");

        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
    }


    private void updateView() {
        tvCoursePrice.setText("￥" + order.getItemPrice() + "/人");
        // backPrice is still 0.0 at this point, so the refund line reads "￥0.0" until a player is
        // selected.
        tvOrderPrice.setText("￥" + backPrice);
        totalPrice = Double.valueOf(order.getTotalPrice());
        // The item price string is parsed here; a non-numeric value throws NumberFormatException
        // and stops updateView before any row is added.
        itemPrice = Double.valueOf(order.getItemPrice());
        players = order.getPlayers();
        btnSubmit.setOnClickListener(this);
        // Every occurrence of the literal text "null" is stripped from the course name, so a
        // merchant "Club" with course name "null" is shown as just "Club".
        tvCourseName.setText(order.getMerchant().getName()
                + order.getCourseName().replace("null", ""));
        tvPlayDate.setText(order.getTeetime());

        // players is checked for null on every pass, so an order without a player list adds no
        // rows.
        for (int i = 0; players != null && i < players.size(); i++) {
            appendNewRow(table, players.get(i));
        }
    }


    private void appendNewRow(TableLayout table, final Player player) {
        // Because the row is inflated with a null parent, the TableRow params set below decide its
        // size.
        final View rowView = getLayoutInflater().inflate(
                R.layout.list_item_course_order_player, null);
        final Button btnCancel = (Button) rowView.findViewById(R.id.btn_cancel);
        TextView tvName = (TextView) rowView.findViewById(R.id.player_name);
        tvName.setText(player.getName());
        btnCancel.setSelected(false);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // toggle the player's refund selection and update the refund amount
                if (!player.getSelect()) {
                    player.setSelect(true);
                    btnCancel.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_corner_green_press));
                    btnCancel.setTextColor(getResources().getColor(R.color.white_text));
                    // Example with itemPrice 120.5: the first selection gives round(12050)/100 =
                    // 120.5 and the second gives round(24100)/100 = 241.0. Rounding to cents at
                    // each step keeps floating-point residue out of the shown and submitted
                    // amount.
                    totalPrice = totalPrice - itemPrice;
                    backPrice = Math.round((itemPrice + backPrice) * 100) / 100.0;
                    tvOrderPrice.setText("￥" + backPrice);
                    backNumber = backNumber + 1;
                } else {

                    btnCancel.setTextColor(getResources().getColor(R.color.color_text_gray));
                    btnCancel.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_corner_gray));
                    player.setSelect(false);
                    totalPrice = totalPrice + itemPrice;
                    // Deselecting reverses the change, for example 241.0 back to round(12050)/100
                    // = 120.5. backNumber and backPrice stay in step only because both branches
                    // always adjust them together.
                    backPrice = Math.round((backPrice - itemPrice) * 100) / 100.0;
                    tvOrderPrice.setText("￥" + backPrice);
                    backNumber = backNumber - 1;
                }

            }
        });
        TableRow.LayoutParams paramsRow = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        // Adds a 10-pixel top gap between player rows; setMargins takes pixels.
        paramsRow.setMargins(0, 10, 0, 0);
        TableRow row = new TableRow(this);
        row.setLayoutParams(paramsRow);
        row.addView(rowView, paramsRow);
        table.addView(row, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // With no player selected, a prompt is shown and nothing is sent.
                if (backNumber == 0) {
                    Toast.makeText(this, "请先选择退款人！", Toast.LENGTH_SHORT).show();
                } else if (backNumber > 0) {
                    orderBack();
                }
                break;
        }

    }

    private void orderBack() {

        String playersId = "";
        int size = 0;
        // size is recounted from the select flags. For selected ids 5 and 9, the loop builds
        // "5,9," and size becomes 2.
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getSelect() == true) {
                playersId = playersId + players.get(i).getId() + ",";
                size++;
            }
        }

        // drop the trailing comma
        playersId = playersId.substring(0, playersId.length() - 1);

        // The user is read again at submit time. If no user is signed in, nothing is sent and no
        // message is shown.
        user = mUserServiceImpl.getCurrentUser();
        if (user != null) {
            // Sends the token, the order number, the id list, the count of selected players and
            // the refund amount as a string such as "241.0"; the callback runs when the reply
            // arrives.
            mOrderService.orderCancel(user.getToken(), order.getOrderNo(),
                    playersId, size, backPrice + "",
                    new OrderCallBack<CourseOrderRefundDetailType>(
                            CourseOrderCancelActivity.this) {
                        @Override
                        public void success(CourseOrderRefundDetailType data,
                                            Response response) {

                            // isResult separates a rejection from the server, whose message is
                            // shown, from a success.
                            if (data.isResult()) {
                                // The result is set before finish so that a caller that started
                                // this screen for a result receives RESULT_OK.
                                CourseOrderCancelActivity.this.setResult(RESULT_OK);
                                Toast.makeText(CourseOrderCancelActivity.this, "订单取消成功！", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(CourseOrderCancelActivity.this, CourseOrderCancelSucessActivity.class);
                                intent.putExtra("order", data.getOrder());
                                CourseOrderCancelActivity.this.startActivity(intent);
                                CourseOrderCancelActivity.this.finish();
                            } else {
                                Toast.makeText(CourseOrderCancelActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Network and HTTP failures become display text through
                            // RetrofitErrorHelp. The selections are kept, so the user can submit
                            // again.
                            String errorMessage = RetrofitErrorHelp
                                    .getRetrofitErrorMessage(error);
                            Toast.makeText(CourseOrderCancelActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

                        }
                    });

        }
    }
}
