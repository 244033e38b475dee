/*
 * Adds one golf course order detail to the response envelope. The getter returns the stored object
 * itself, so changes made through it stay in this response.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.CourseOrderDetail;

/**
 * Response of the golf course order detail service.
 */
public class CourseOrderDetailType extends BaseModelType {
    private CourseOrderDetail courseOrderDetail;

    public CourseOrderDetail getCourseOrderDetail() {
        return courseOrderDetail;
    }

    public void setCourseOrderDetail(CourseOrderDetail courseOrderDetail) {
        this.courseOrderDetail = courseOrderDetail;
    }
}
