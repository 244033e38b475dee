package com.torvolio.gqt.model;

import java.util.ArrayList;

/**
 * A golf course: a merchant with the tee times of one day (one page of them when loaded by
 * CourseService.loadTeeTime).
 */
public class Course extends Merchant {
    private static final long serialVersionUID = 1L;

    private ArrayList<TeeTime> teeTimes;

    public ArrayList<TeeTime> getTeeTimes() {
        return teeTimes;
    }
}
