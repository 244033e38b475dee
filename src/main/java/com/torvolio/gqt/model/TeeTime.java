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

    public void setTtId(String ttId) {
        this.ttId = ttId;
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

    public void setCourseNAME(String courseNAME) {
        this.courseNAME = courseNAME;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public String getUseNum() {
        return useNum;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }
}
