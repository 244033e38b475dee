/*
 * Adds an order and a payment transaction number to the response envelope. Both fields may be
 * null, so check isResult before reading either.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.MyOrder;

/**
 * Response of the driving range order create and pay services.
 */
public class DrivingRangeOrderType extends BaseModelType {
    /** The order created or paid. */
    private MyOrder order;
    /** Payment transaction number, returned by the pay services. */
    private String tn;

    public MyOrder getOrder() {
        return order;
    }

    public void setOrder(MyOrder order) {
        this.order = order;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }
}
