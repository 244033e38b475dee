/*
 * Adds the user's orders to the response envelope; the list is returned as stored and may be null.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.MyOrder;

import java.util.ArrayList;

/**
 * Response of the user's order list.
 */
public class MyOrderType extends BaseModelType {
    private ArrayList<MyOrder> myOrders;

    public ArrayList<MyOrder> getMyOrders() {
        return myOrders;
    }
}
