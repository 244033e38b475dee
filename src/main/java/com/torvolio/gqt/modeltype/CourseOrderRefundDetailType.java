/*
 * Adds the refund record to the response envelope under the order field; read it only after
 * isResult is true, since it may be null.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.CourseOrderRefund;

/**
 * Response of the course order cancel service: the refund it created.
 */
public class CourseOrderRefundDetailType extends BaseModelType {
    private CourseOrderRefund order;

    public CourseOrderRefund getOrder() {
        return order;
    }

    public void setOrder(CourseOrderRefund order) {
        this.order = order;
    }
}
