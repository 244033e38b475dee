/*
 * Adapts ProductDetailActivity to the one-yuan promotion. It reads the product from the extras,
 * reloads the full product and caps the count at one. Ordering then runs beforeOrder's eligibility
 * check, then createOrder, whose reply goes to onOrderCreated. payOrder confirms an order and
 * passes the reply to onOrderPaid. Transport failures at each step go to onRequestFailed.
 * merchantId and merchantType are read again from the product whenever it is replaced.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.widget.Toast;

import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.OneYuanCallBack;
import com.torvolio.gqt.model.Merchant;
import com.torvolio.gqt.model.MyOrder;
import com.torvolio.gqt.model.Product;
import com.torvolio.gqt.modeltype.BaseModelType;
import com.torvolio.gqt.modeltype.OneYuanOrderType;
import com.torvolio.gqt.modeltype.OneYuanProductDetailType;
import com.torvolio.gqt.services.OneYuanService;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 一元购产品详情. Extra: "product" (Product, from the one-yuan list). The full product is loaded
 * again by its id. One piece can be bought at a time, and only after the server has confirmed
 * that this user may still take part in the promotion; ordering and paying go through
 * OneYuanService (whose pay path is the indoor bar's); the result screen opens the order detail
 * of the merchant's kind, driving range or indoor bar.
 */
public class OneYuanProductDetailActivity extends ProductDetailActivity {

    private OneYuanService mOneYuanService;
    /** The kind of the merchant the deal is bought at, as the order detail to open: "1" or "2". */
    private String merchantType;

    @Override
    protected void readExtras(Bundle extras) {
        // loadProduct and all the order steps use this service.
        mOneYuanService = ApiServices.getsOneYuanService();
        // A missing extra leaves product null; initData then skips the reload.
        product = (Product) extras.get("product");
        merchantIdFromProduct();
    }

    /** The one-yuan product names its merchant in its merchant list. */
    private void merchantIdFromProduct() {
        // Only the first merchant counts. With no merchants, or a null first one, merchantId and
        // merchantType stay as they were.
        if (product != null && product.getMerchants() != null && product.getMerchants().size() > 0) {
            Merchant merchant = product.getMerchants().get(0);
            if (merchant != null) {
                merchantId = merchant.getId();
                merchantType = merchant.getTypeId();
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopTitle.setText("一元购");
    }

    @Override
    protected void initData() {
        super.initData();
        // With no product there is no id to reload by.
        if (product != null) {
            loadProduct();
        }
    }

    /**
     * Replaces the product from the list by the full one; on any failure the list's copy stays.
     */
    private void loadProduct() {
        DialogUtils.showProgressDialog(this, "数据加载中...");
        mOneYuanService.getProductInfo(product.getId(), new OneYuanCallBack<OneYuanProductDetailType>(this) {
            @Override
            public void success(OneYuanProductDetailType data, Response response) {
                DialogUtils.hideProgressDialog();
                // A good reply with no product changes nothing. A refused one shows the server's
                // message and keeps the list's copy.
                if (data.isResult()) {
                    if (data.getProduct() != null) {
                        product = data.getProduct();
                        // Merchant and kind are read again from the full product before it is
                        // shown, so the order uses them.
                        merchantIdFromProduct();
                        showProduct();
                    }
                } else {
                    Toast.makeText(OneYuanProductDetailActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogUtils.hideProgressDialog();
                Toast.makeText(OneYuanProductDetailActivity.this,
                        RetrofitErrorHelp.getRetrofitErrorMessage(error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** One piece per purchase, and none once the stock is gone. */
    @Override
    protected int maxCount() {
        // If the base limit is 5 this gives 1; if it is 0 it stays 0.
        return Math.min(1, super.maxCount());
    }

    @Override
    protected void beforeOrder() {
        DialogUtils.showProgressDialog(this, "资格校验中...");
        // On success the dialog is not hidden here, because createOrder shows its own next. Only
        // the refusal path hides it and turns submit back on.
        mOneYuanService.verifyPromotion(user.getToken(), itemId(), new OneYuanCallBack<BaseModelType>(this) {
            @Override
            public void success(BaseModelType data, Response response) {
                if (data.isResult()) {
                    // The size is the count as text, for example "1". The total comes from the
                    // base class's total of the item price and the count.
                    createOrder(user.getToken(), String.valueOf(count), total(itemPrice(), count));
                } else {
                    DialogUtils.hideProgressDialog();
                    btnSubmit.setEnabled(true);
                    Toast.makeText(OneYuanProductDetailActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                onRequestFailed(error);
            }
        });
    }

    /** Note the argument order of this service: item name before item price. */
    @Override
    protected void createOrder(String token, String size, String totalPrice) {
        DialogUtils.showProgressDialog(this, "订单提交中...");
        // merchantId is the one taken from the product's first merchant.
        mOneYuanService.orderCreate(token, merchantId, size, totalPrice, itemId(), itemName(), itemPrice(),
                new OneYuanCallBack<OneYuanOrderType>(this) {
                    @Override
                    public void success(OneYuanOrderType data, Response response) {
                        onOrderCreated(data, data.getOrder());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        onRequestFailed(error);
                    }
                });
    }

    @Override
    protected void payOrder(final MyOrder order) {
        // Confirmed by the order id alone; no token is sent with this call.
        mOneYuanService.confirmOrder(order.getId(), new OneYuanCallBack<BaseModelType>(this) {
            @Override
            public void success(BaseModelType data, Response response) {
                onOrderPaid(data, order);
            }

            @Override
            public void failure(RetrofitError error) {
                onRequestFailed(error);
            }
        });
    }

    @Override
    protected String resultFrom() {
        // Comparing against the literal keeps a null kind from throwing. Any kind other than "1",
        // null included, gives "2"; a merchant of kind "3" also gives "2".
        return "1".equals(merchantType) ? "1" : "2";
    }
}
