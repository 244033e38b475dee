package com.torvolio.gqt.modeltype;

public class TeacherType extends BaseModelType {
}
