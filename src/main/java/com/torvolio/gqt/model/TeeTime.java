/*
 * Describes one start slot on a sub-course. All values are text, and only courseId can be changed
 * after the object is built. The number of free places is not computed here. A caller would parse
 * maxNum and useNum and subtract; for example, "4" and "1" leave 3.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * One bookable start time on a golf course.
 */
public class TeeTime implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Tee time id. */
    private String ttId;
    /** Id of the sub-course (nine or eighteen holes) the time belongs to. */
    private String courseId;
    /** Sub-course name; may be empty or the text "null". */
    private String courseNAME;
    /** The date, a space, then the start time. */
    private String dateTime;
    /** Player places in total, as integer text. */
    private String maxNum;
    /** Player places already taken, as integer text. */
    private String useNum;

    public String getTtId() {
        return ttId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseNAME() {
        return courseNAME;
    }

    /**
     * To separate the date from the start time, split this value at its first space.
     */
    public String getDateTime() {
        return dateTime;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public String getUseNum() {
        return useNum;
    }
}
