package com.torvolio.gqt.modeltype;

public class TeacherClassType extends BaseModelType {
}
