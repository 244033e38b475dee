/*
 * Adapter for the orders screen. It passes MyOrderAdapter the screen's own orders list, cast to
 * ArrayList, so both work on one list.
 */
package com.torvolio.gqt;

import android.content.Context;

import com.torvolio.gqt.adapter.MyOrderAdapter;
import com.torvolio.gqt.model.MyOrder;

import java.util.ArrayList;

/**
 * The rows of the orders screen's list: its orders in the order list's rows.
 */
class OrdersAdapter extends MyOrderAdapter {

    @SuppressWarnings("unchecked")
    OrdersAdapter(Context context, MyOrdersActivity activity) {
        super(context, (ArrayList<MyOrder>) activity.orders);
    }
}
