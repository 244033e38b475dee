/*
 * A plain bean that carries the picker's chosen label and index to bus subscribers. The id is the
 * row position, so reordering the picker rows changes its meaning.
 */
package com.torvolio.gqt.event;

/**
 * Posted by the order type picker when the user taps a type: the label shown and its row
 * position (0 all, 1 driving range, 2 indoor bar, 3 class, 4 golf course).
 */
public class OrderTypeChoseEvent {
    private String orderType;
    /**
     * Stays 0, meaning all, when never set.
     */
    private int orderTypeId;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getOrderTypeId() {
        return orderTypeId;
    }

    public void setOrderTypeId(int orderTypeId) {
        this.orderTypeId = orderTypeId;
    }
}
