/*
 * Reply type of TeacherService's class list, search, class detail and coach class calls, so
 * getClassInfo's single class is also read from this list.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.TeacherClass;

import java.util.ArrayList;

/**
 * Response of the class list and class detail services.
 */
public class TeacherClassType extends BaseModelType {
    private ArrayList<TeacherClass> teacherClasses;

    public ArrayList<TeacherClass> getTeacherClasses() {
        return teacherClasses;
    }
}
