/*
 * Product detail screen whose purchase runs as a chain of callbacks. buy checks login and price,
 * beforeOrder calls createOrder, onOrderCreated stores the order and calls payOrder, onOrderPaid
 * calls loadTickets, and showResult opens the result screen and finishes. A server failure at any
 * step goes to onRequestFailed. The chain shares count, user and pendingOrder. From a tap, the
 * submit button stays disabled until a reply re-enables it or the screen closes. Subclasses change
 * the chain through readExtras, hasItem, the item methods, beforeOrder and resultFrom.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.callback.DrivingRangeOrderCreateCallBack;
import com.torvolio.gqt.callback.OrderCallBack;
import com.torvolio.gqt.model.MyOrder;
import com.torvolio.gqt.model.Product;
import com.torvolio.gqt.model.Ticket;
import com.torvolio.gqt.model.TicketOrderDetail;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.BaseModelType;
import com.torvolio.gqt.modeltype.DrivingRangeOrderType;
import com.torvolio.gqt.modeltype.OrderDrivingRangeDetailType;
import com.torvolio.gqt.modeltype.OrderIndoorBarDetailType;
import com.torvolio.gqt.modeltype.OrderTeacherClassDetailType;
import com.torvolio.gqt.services.DrivingRangeService;
import com.torvolio.gqt.services.OrderService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.ImageTools;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import java.math.BigDecimal;
import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 练习场产品详情: one product of a driving range, and buying it.
 * <p>
 * Extras: "COURSE" (Product), "MERCHANT_ID" (String, the merchant selling it) and, from an order
 * screen, "from" (any value): the product is then only shown, without the buy bar.
 * <p>
 * Buying needs a logged-in user (LoginActivity opens otherwise): the order is created for the
 * chosen count, paid through the service's pay call, and CommenPayResultActivity opens. This
 * screen then finishes with RESULT_OK, so a caller that started it for a result closes too; going
 * back without buying leaves RESULT_CANCELED.
 * <p>
 * The driving range, indoor bar, one-yuan and class screens share this flow; subclasses change
 * the extras, the service calls and the "from" code of the result screen.
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    /** Picture host of product images. */
    protected static final String IMAGE_URL = "http://test.example/static/";

    /**
     * Views bound once in onCreate; they are protected so subclass screens can fill and toggle
     * them too.
     */
    protected TextView mTopTitle;
    protected ImageView imgProduct;
    protected TextView tvName;
    protected TextView tvPrice;
    protected TextView tvOriginPrice;
    protected TextView tvStock;
    protected TextView tvTime;
    protected TextView tvPlace;
    protected TextView tvRules;
    protected TextView tvTips;
    protected TextView tvDesc;
    protected View viewBottom;
    protected TextView tvCount;
    protected TextView tvTotal;
    protected Button btnMinus;
    protected Button btnPlus;
    protected Button btnSubmit;

    protected UserServiceImpl mUserServiceImpl;
    /**
     * Current user, read again at each buy tap; the later steps take its token from here.
     */
    protected User user;

    protected Product product;
    protected String merchantId;
    /** True when opened from an order: the product is shown without the buy bar. */
    protected boolean showOnly;
    /**
     * Units to buy. The minus button keeps it at 1 or more and the plus button keeps it at
     * maxCount or less; showProduct resets it to 1. With remain "3", two plus taps reach 3 and a
     * third tap only shows a toast.
     */
    protected int count = 1;
    /**
     * The order created but not yet paid. A new tap pays it again instead of creating another,
     * so the count is locked from then on.
     */
    protected MyOrder pendingOrder;

    /**
     * Service used to create and pay the order.
     */
    private DrivingRangeService mDrivingRangeService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        addActivity(this);
        mTopTitle = (TextView) findViewById(R.id.product_title);
        imgProduct = (ImageView) findViewById(R.id.product_image);
        tvName = (TextView) findViewById(R.id.product_name);
        tvPrice = (TextView) findViewById(R.id.product_price);
        tvOriginPrice = (TextView) findViewById(R.id.product_origin_price);
        tvStock = (TextView) findViewById(R.id.product_stock);
        tvTime = (TextView) findViewById(R.id.product_time);
        tvPlace = (TextView) findViewById(R.id.product_place);
        tvRules = (TextView) findViewById(R.id.product_rules);
        tvTips = (TextView) findViewById(R.id.product_tips);
        tvDesc = (TextView) findViewById(R.id.product_desc);
        viewBottom = findViewById(R.id.product_bottom);
        tvCount = (TextView) findViewById(R.id.product_count);
        tvTotal = (TextView) findViewById(R.id.product_total);
        btnMinus = (Button) findViewById(R.id.product_minus);
        btnPlus = (Button) findViewById(R.id.product_plus);
        btnSubmit = (Button) findViewById(R.id.product_submit);
        mUserServiceImpl = UserServiceImpl.getInstance(this);
        mDrivingRangeService = ApiServices.getsDrivingRangeService();
        // Without extras, product stays null. initData then skips showProduct and buy returns at
        // hasItem, so the screen shows only the bare layout.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            readExtras(extras);
        }
    }

    /**
     * Reads the product, the merchant id and the show-only flag.
     */
    protected void readExtras(Bundle extras) {
        // extras.get returns null when the key is absent; a value of another type makes the cast
        // throw.
        product = (Product) extras.get("COURSE");
        merchantId = extras.getString("MERCHANT_ID");
        // Only the key's presence counts; its value is never read.
        showOnly = extras.containsKey("from");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopTitle.setText("产品详情");
        findViewById(R.id.product_back).setOnClickListener(this);
        btnMinus.setOnClickListener(this);
        btnPlus.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The OR keeps the view's existing paint flags and adds strike-through to the original
        // price.
        tvOriginPrice.setPaintFlags(tvOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // GONE also frees the bar's space in the layout.
        viewBottom.setVisibility(showOnly ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // A null product leaves the layout's own texts in place.
        if (product != null) {
            showProduct();
        }
    }

    /**
     * Fills the views from product. Empty values leave their views empty.
     */
    protected void showProduct() {
        tvName.setText(product.getName());
        // The currency sign is added only when a price exists, so a missing price shows nothing.
        tvPrice.setText(TextUtils.isEmpty(product.getPrice()) ? "" : "￥" + product.getPrice());
        tvOriginPrice.setText(TextUtils.isEmpty(product.getOriginPrice()) ? "" : "￥" + product.getOriginPrice());
        tvStock.setText(TextUtils.isEmpty(product.getRemain()) ? "" : "剩余" + product.getRemain() + "份");
        // Shown when either date exists; a missing side becomes blank before or after 至. When both
        // are missing, the view keeps its layout text.
        if (!TextUtils.isEmpty(product.getStartDate()) || !TextUtils.isEmpty(product.getEndDate())) {
            tvTime.setText("有效期：" + datePart(product.getStartDate()) + " 至 " + datePart(product.getEndDate()));
        }
        // "1" is yes for both flags.
        tvRules.setText(("1".equals(product.getIsOrder()) ? "需提前预约" : "免预约") + "    "
                + ("1".equals(product.getIsRefund()) ? "支持退款" : "不支持退款"));
        tvTips.setText(product.getTips());
        tvDesc.setText(product.getDesc());
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Only the first image is shown, with its file name appended to IMAGE_URL. No image list,
        // an empty list or a null first entry all show the default drawable.
        if (product.getImages() != null && product.getImages().size() > 0
                && product.getImages().get(0) != null) {
            imageLoader.displayImage(IMAGE_URL + product.getImages().get(0).getFileName(), imgProduct,
                    MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
        } else {
            imgProduct.setImageResource(R.drawable.defult);
        }
        // Reset so that refilling the views starts the count over.
        count = 1;
        showCount();
    }

    /** "2015-06-01 00:00:00" gives "2015-06-01"; null gives "". */
    protected static String datePart(String date) {
        // trim, then split on single spaces, keeps the first token; a value with no space comes
        // back whole, and "" stays "".
        return date == null ? "" : date.trim().split(" ")[0];
    }

    /**
     * The most that can be bought at once: the remaining stock, or no limit when it is unknown.
     */
    protected int maxCount() {
        // remain "5" gives 5, and "0" gives 0, which means sold out. Null, non-numeric and
        // negative values such as "-2" all mean no limit.
        int remain = parseInt(product == null ? null : product.getRemain(), -1);
        return remain < 0 ? Integer.MAX_VALUE : remain;
    }

    protected static int parseInt(String value, int fallback) {
        try {
            // A null value throws NullPointerException and bad text throws NumberFormatException;
            // both are RuntimeExceptions, so both give the fallback.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * Unit price times count, e.g. "9.90" and 3 give "29.70"; null when the price is not a number.
     */
    protected static String total(String price, int count) {
        try {
            // BigDecimal keeps the price's scale, so nothing is rounded. A null price fails on
            // trim and returns null, just like bad text.
            return new BigDecimal(price.trim()).multiply(BigDecimal.valueOf(count)).toPlainString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    protected void showCount() {
        tvCount.setText(String.valueOf(count));
        // An unusable price blanks the total rather than showing a wrong sum.
        String sum = total(itemPrice(), count);
        tvTotal.setText(sum == null ? "" : "合计：￥" + sum);
        // A maxCount of 0 disables buying and relabels the button as sold out; any higher value
        // keeps it enabled.
        btnSubmit.setEnabled(maxCount() > 0);
        btnSubmit.setText(maxCount() > 0 ? "立即购买" : "已售完");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_back:
                onBackPressed();
                break;
            case R.id.product_minus:
                // Stops at 1.
                if (count > 1) {
                    count--;
                    showCount();
                }
                break;
            case R.id.product_plus:
                // Plus stops at maxCount and explains why with a toast instead of ignoring the
                // tap.
                if (count < maxCount()) {
                    count++;
                    showCount();
                } else {
                    Toast.makeText(this, "已达到可购买的最大数量！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.product_submit:
                buy();
                break;
            default:
                break;
        }
    }

    /**
     * The user is read again on each tap because a login may have happened after onCreate.
     */
    private void buy() {
        if (!hasItem()) {
            return;
        }
        user = mUserServiceImpl.getCurrentUser();
        if (user == null) {
            // Opens login and stops here; the user must tap buy again after logging in.
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Checked before the button is disabled, so a product with no usable price leaves the
        // button usable and sends no request.
        if (total(itemPrice(), count) == null) {
            Toast.makeText(this, "产品价格异常，暂时无法购买！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stays disabled until a reply re-enables it or the screen finishes, which blocks a second
        // order from a double tap.
        btnSubmit.setEnabled(false);
        // Once an order exists, only the payment is retried, so a repeat tap never creates a
        // duplicate order.
        if (pendingOrder != null) {
            DialogUtils.showProgressDialog(this, "订单支付中...");
            payOrder(pendingOrder);
        } else {
            beforeOrder();
        }
    }

    /** Whether there is something to buy. */
    protected boolean hasItem() {
        return product != null;
    }

    /** The id, name and unit price sent with the order. */
    protected String itemId() {
        // Reached only after hasItem passed, so product is non-null here.
        return product.getId();
    }

    protected String itemName() {
        return product.getName();
    }

    protected String itemPrice() {
        // Null-safe because the plus and minus taps reach showCount even when there is no product.
        return product == null ? null : product.getPrice();
    }

    /**
     * Runs before the order is created; the one-yuan screen checks the promotion here.
     */
    protected void beforeOrder() {
        // buy has already proved the total non-null. For example, count 2 at price "15" sends size
        // "2" and total "30".
        createOrder(user.getToken(), String.valueOf(count), total(itemPrice(), count));
    }

    /**
     * Creates the order; the reply goes to onOrderCreated.
     */
    protected void createOrder(String token, String size, String totalPrice) {
        // The dialog stays up through payment; onOrderCreated, onRequestFailed or showResult hides
        // it.
        DialogUtils.showProgressDialog(this, "订单提交中...");
        mDrivingRangeService.orderCreate(token, merchantId, size, totalPrice, itemId(), itemPrice(),
                itemName(), new DrivingRangeOrderCreateCallBack<DrivingRangeOrderType>(this) {
                    @Override
                    public void success(DrivingRangeOrderType data, Response response) {
                        // getOrder may return null; onOrderCreated treats that as a failure.
                        onOrderCreated(data, data.getOrder());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Re-enables submit; no order exists yet, so the next tap creates one.
                        onRequestFailed(error);
                    }
                });
    }

    /**
     * Pays the created order; the reply goes to onOrderPaid.
     */
    protected void payOrder(final MyOrder order) {
        // Only the order id goes to the server; the amount was fixed when the order was created.
        mDrivingRangeService.confirmOrder(order.getId(),
                new DrivingRangeOrderCreateCallBack<DrivingRangeOrderType>(this) {
                    @Override
                    public void success(DrivingRangeOrderType data, Response response) {
                        // Passes on the order captured here, since the order in the pay reply is
                        // not read.
                        onOrderPaid(data, order);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        onRequestFailed(error);
                    }
                });
    }

    /**
     * The "from" code CommenPayResultActivity uses to open the order detail: "1" driving range,
     * "2" indoor bar, "3" class.
     */
    protected String resultFrom() {
        return "1";
    }

    protected void onOrderCreated(BaseModelType data, MyOrder order) {
        // Success needs both a true result and an order; a true result without an order still
        // counts as a failure.
        if (data.isResult() && order != null) {
            // Stored before paying, so a failed payment is retried against this order rather than
            // creating another.
            pendingOrder = order;
            // Disabled here and never re-enabled by this class, since any retry pays the stored
            // order.
            btnMinus.setEnabled(false);
            btnPlus.setEnabled(false);
            DialogUtils.showProgressDialog(this, "订单支付中...");
            payOrder(order);
        } else {
            DialogUtils.hideProgressDialog();
            btnSubmit.setEnabled(true);
            // A true result that lacks its order gets a generic message; a false result shows the
            // server's message.
            Toast.makeText(this, data.isResult() ? "订单创建失败！" : data.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    protected void onOrderPaid(BaseModelType data, MyOrder order) {
        if (data.isResult()) {
            // The progress dialog stays shown; showResult hides it after the ticket lookup.
            loadTickets(order);
        } else {
            DialogUtils.hideProgressDialog();
            // The order stays unpaid; the next tap pays it again.
            btnSubmit.setEnabled(true);
            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The tickets of the paid order come with its detail, read as the detail screen of resultFrom
     * reads it; the result screen opens either way, without tickets when they cannot be read.
     */
    private void loadTickets(final MyOrder order) {
        OrderService orders = ApiServices.getsOrderService();
        // resultFrom picks the detail endpoint; any code other than "1" or "2" uses the class
        // detail.
        if ("1".equals(resultFrom())) {
            orders.loadOrderDrivingRangeDetail(user.getToken(), order.getOrderNo(),
                    new TicketsCallBack<OrderDrivingRangeDetailType>(order) {
                        @Override
                        TicketOrderDetail detail(OrderDrivingRangeDetailType data) {
                            return data.getOrderDrivingRangeDetail();
                        }
                    });
        } else if ("2".equals(resultFrom())) {
            orders.loadOrderIndoorBarDetail(user.getToken(), order.getOrderNo(),
                    new TicketsCallBack<OrderIndoorBarDetailType>(order) {
                        @Override
                        TicketOrderDetail detail(OrderIndoorBarDetailType data) {
                            return data.getOrderIndoorBarDetail();
                        }
                    });
        } else {
            orders.loadClassOrderDetail(user.getToken(), order.getOrderNo(),
                    new TicketsCallBack<OrderTeacherClassDetailType>(order) {
                        @Override
                        TicketOrderDetail detail(OrderTeacherClassDetailType data) {
                            return data.getClassDetail();
                        }
                    });
        }
    }

    /**
     * Callback for the three detail endpoints. Subclasses only say where the TicketOrderDetail
     * sits in each reply type, and both outcomes end in showResult.
     */
    private abstract class TicketsCallBack<T extends BaseModelType> extends OrderCallBack<T> {
        private final MyOrder order;

        TicketsCallBack(MyOrder order) {
            super(ProductDetailActivity.this);
            this.order = order;
        }

        abstract TicketOrderDetail detail(T data);

        @Override
        public void success(T data, Response response) {
            // detail is called twice. Tickets are null when the result is false or the detail is
            // missing.
            showResult(order, data.isResult() && detail(data) != null ? detail(data).getTickets() : null);
        }

        @Override
        public void failure(RetrofitError error) {
            // The payment has already succeeded, so a failed lookup still opens the result screen.
            showResult(order, null);
        }
    }

    private void showResult(MyOrder order, ArrayList<Ticket> tickets) {
        DialogUtils.hideProgressDialog();
        Intent intent = new Intent(this, CommenPayResultActivity.class);
        intent.putExtra("no", order.getOrderNo());
        intent.putExtra("id", order.getId());
        intent.putExtra("name", itemName());
        // May be null; the result screen then gets no tickets.
        intent.putExtra("coupon", tickets);
        intent.putExtra("from", resultFrom());
        startActivity(intent);
        // Set before finish so a caller waiting for a result receives RESULT_OK. Finishing also
        // keeps back from returning to the paid product.
        setResult(RESULT_OK);
        finish();
    }

    protected void onRequestFailed(RetrofitError error) {
        // Shared by create and pay failures. pendingOrder is left as it is, so the next tap
        // creates an order if none exists, or pays the stored one.
        DialogUtils.hideProgressDialog();
        btnSubmit.setEnabled(true);
        Toast.makeText(this, RetrofitErrorHelp.getRetrofitErrorMessage(error), Toast.LENGTH_SHORT).show();
    }
}
