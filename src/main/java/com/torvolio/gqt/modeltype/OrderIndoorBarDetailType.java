/*
 * Wraps one indoor bar order detail, the reply type of OrderService.loadOrderIndoorBarDetail; only
 * a getter is offered.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.OrderIndoorBarDetail;

/**
 * Response of the indoor golf bar order detail service.
 */
public class OrderIndoorBarDetailType extends BaseModelType {
    private OrderIndoorBarDetail orderIndoorBarDetail;

    public OrderIndoorBarDetail getOrderIndoorBarDetail() {
        return orderIndoorBarDetail;
    }
}
