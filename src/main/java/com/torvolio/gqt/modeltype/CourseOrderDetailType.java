package com.torvolio.gqt.modeltype;

public class CourseOrderDetailType extends BaseModelType {
}
