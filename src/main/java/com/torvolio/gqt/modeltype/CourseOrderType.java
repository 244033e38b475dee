package com.torvolio.gqt.modeltype;

public class CourseOrderType extends BaseModelType {
}
