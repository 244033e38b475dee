package com.torvolio.gqt.modeltype;

public class CourseOrderRefundDetailType extends BaseModelType {
}
