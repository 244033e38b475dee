package com.torvolio.gqt.modeltype;

public class CourseType extends BaseModelType {
}
