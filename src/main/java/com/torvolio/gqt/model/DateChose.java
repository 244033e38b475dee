/*
 * Holds one day of the picker as three display texts plus a selection flag; every field has a
 * setter, so a day can be relabelled or reselected in place.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * One day in the seven-day picker of the course detail screen.
 */
public class DateChose implements Serializable {
    private static final long serialVersionUID = 1L;

    /** "yyyy-MM-dd". */
    private String date;
    /** Day-of-week label shown next to the date. */
    private String weekDay;
    /** Header text for the month of the date. */
    private String yearMonth;
    /** True for the day currently chosen. */
    private boolean hasSelected;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }
}
