/*
 * A bean carrying one int. OrderUnusedFragment reloads when it receives one, but it reads the
 * filter from Constants.MY_ORDER_TITLE, not from typeId.
 */
package com.torvolio.gqt.event;

/**
 * Posted by the order tab after the order type changed, telling the order lists to reload. typeId
 * is the merchant type filter, 0 for all.
 */
public class OrderTypeDataEvent {
    private int typeId;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
