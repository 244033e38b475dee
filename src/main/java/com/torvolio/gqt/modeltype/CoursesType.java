package com.torvolio.gqt.modeltype;

public class CoursesType extends BaseModelType {
}
