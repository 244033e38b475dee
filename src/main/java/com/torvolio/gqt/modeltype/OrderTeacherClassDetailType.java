package com.torvolio.gqt.modeltype;

public class OrderTeacherClassDetailType extends BaseModelType {
}
