/*
 * Adds one course, carrying its tee times, to the response envelope; check isResult before reading
 * it, since it may be null.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.Course;

/**
 * Response of the tee time service: the course with one page of tee times.
 */
public class CourseType extends BaseModelType {
    private Course course;

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }
}
