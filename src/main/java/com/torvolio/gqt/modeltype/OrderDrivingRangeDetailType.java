/*
 * Wraps one driving range order detail, the reply type of
 * OrderService.loadOrderDrivingRangeDetail; it offers only a getter.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.OrderDrivingRangeDetail;

/**
 * Response of the driving range order detail service.
 */
public class OrderDrivingRangeDetailType extends BaseModelType {
    private OrderDrivingRangeDetail orderDrivingRangeDetail;

    public OrderDrivingRangeDetail getOrderDrivingRangeDetail() {
        return orderDrivingRangeDetail;
    }
}
