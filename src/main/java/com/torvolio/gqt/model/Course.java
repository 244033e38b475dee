/*
 * Extends the merchant record with a day's tee times, the course detail and photo addresses, all
 * read-only from outside. The getters return the stored list and array themselves, so a caller
 * that changes them changes this course.
 */
package com.torvolio.gqt.model;

import java.util.ArrayList;

/**
 * A golf course: a merchant with the tee times of one day (one page of them when loaded by
 * CourseService.loadTeeTime). The older course screens also read its detail.
 */
public class Course extends Merchant {
    private static final long serialVersionUID = 1L;

    private ArrayList<TeeTime> teeTimes;
    /** Facts, intro and services of the course, sent only by the course detail path. */
    private CourseDetail detail;
    /** Photo addresses when already fetched; the older photo screens fetch them when null. */
    private String[] photoUrls;

    public ArrayList<TeeTime> getTeeTimes() {
        return teeTimes;
    }

    public CourseDetail getDetail() {
        return detail;
    }

    public String[] getPhotoUrls() {
        return photoUrls;
    }
}
