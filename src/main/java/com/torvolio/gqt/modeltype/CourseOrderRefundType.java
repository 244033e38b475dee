/*
 * Adds the user's refund records to the response envelope; the list is returned as stored and may
 * be null.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.CourseOrderRefund;

import java.util.ArrayList;

/**
 * Response of the user's refund list.
 */
public class CourseOrderRefundType extends BaseModelType {
    private ArrayList<CourseOrderRefund> courseOrderDetails;

    public ArrayList<CourseOrderRefund> getCourseOrderDetails() {
        return courseOrderDetails;
    }
}
