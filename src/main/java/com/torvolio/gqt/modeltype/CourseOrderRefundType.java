package com.torvolio.gqt.modeltype;

public class CourseOrderRefundType extends BaseModelType {
}
