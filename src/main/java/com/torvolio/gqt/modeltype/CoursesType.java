/*
 * Adds a list of courses to the response envelope; the list is returned as stored and may be null.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.Course;

import java.util.ArrayList;

/**
 * Response of the golf course list and search services.
 */
public class CoursesType extends BaseModelType {
    private ArrayList<Course> courses;

    public ArrayList<Course> getCourses() {
        return courses;
    }
}
