/*
 * Reply type of OrderService.loadClassOrderDetail, holding the class order detail under the field
 * name classDetail.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.OrderTeacherClassDetail;

/**
 * Response of the class order detail service.
 */
public class OrderTeacherClassDetailType extends BaseModelType {
    private OrderTeacherClassDetail classDetail;

    public OrderTeacherClassDetail getClassDetail() {
        return classDetail;
    }
}
