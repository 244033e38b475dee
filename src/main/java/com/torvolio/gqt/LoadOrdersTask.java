/*
 * Fetches the orders for the current user's session token and puts them into MyOrdersActivity's
 * list. call builds the request. finish clears the screen's task field and hides its progress bar.
 * done stores the reply's orders on the screen and sets a new OrdersAdapter on the list.
 */
package com.torvolio.gqt;

import android.view.View;

import com.torvolio.gqt.modeltype.MyOrderType;
import com.torvolio.gqt.services.UserServiceImpl;

/**
 * Loads the signed-in member's orders of every kind and lists them. The argument is the member
 * id; the server knows the member by the session token.
 */
class LoadOrdersTask extends ServerTask<Long, MyOrderType> {

    private final MyOrdersActivity activity;

    LoadOrdersTask(MyOrdersActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    MyOrderType call(Long[] params) {
        // The Long argument is never read; the user comes from the token that UserServiceImpl
        // holds for the current user.
        return service().loadOrders(UserServiceImpl.getInstance(context).getCurrentUser().getToken(), "0", "");
    }

    @Override
    void finish() {
        MyOrdersActivity.clearLoadTask(activity);
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    void done(MyOrderType reply) {
        activity.orders = reply.getMyOrders();
        activity.ordersAdapter = new OrdersAdapter(activity, activity);
        activity.orderList.setAdapter(activity.ordersAdapter);
    }
}
