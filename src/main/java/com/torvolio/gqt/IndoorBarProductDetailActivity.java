/*
 * Product detail screen that keeps all of ProductDetailActivity's screen logic and overrides only
 * the network steps. Order creation and payment confirmation go through a lazily built
 * IndoorBarService. Each Retrofit callback hands success to the parent's onOrderCreated or
 * onOrderPaid and any RetrofitError to onRequestFailed. The parent decides when createOrder and
 * payOrder run, and resultFrom supplies this subclass's own value.
 */
package com.torvolio.gqt;

import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.IndoorBarOrderCreateCallBack;
import com.torvolio.gqt.model.MyOrder;
import com.torvolio.gqt.modeltype.BaseModelType;
import com.torvolio.gqt.modeltype.IndoorBarOrderType;
import com.torvolio.gqt.services.IndoorBarService;
import com.torvolio.gqt.utils.DialogUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 室内球吧产品详情: the same screen and extras as ProductDetailActivity ("COURSE", "MERCHANT_ID",
 * "from"), ordering and paying through IndoorBarService; the result screen opens the indoor bar
 * order detail.
 */
public class IndoorBarProductDetailActivity extends ProductDetailActivity {

    /**
     * Built on first use by service() and reused afterwards.
     */
    private IndoorBarService mIndoorBarService;

    private IndoorBarService service() {
        if (mIndoorBarService == null) {
            mIndoorBarService = ApiServices.getsIndoorBarService();
        }
        return mIndoorBarService;
    }

    @Override
    protected void createOrder(String token, String size, String totalPrice) {
        // The progress dialog is shown before the request goes out.
        DialogUtils.showProgressDialog(this, "订单提交中...");
        // merchantId and the item helpers come from the parent; the arguments follow orderCreate's
        // parameter order, with the callback last.
        service().orderCreate(token, merchantId, size, totalPrice, itemId(), itemPrice(), itemName(),
                new IndoorBarOrderCreateCallBack<IndoorBarOrderType>(this) {
                    @Override
                    public void success(IndoorBarOrderType data, Response response) {
                        // The order inside the reply is passed along with the whole reply.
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
        // order is final so the callback can hand that same order to onOrderPaid.
        service().confirmOrder(order.getId(), new IndoorBarOrderCreateCallBack<BaseModelType>(this) {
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
        // Overrides the parent's value for this screen.
        return "2";
    }
}
