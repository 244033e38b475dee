package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A player's score card: date, tee colour and the out and in courses played. Used by the older screens kept out of the build.
 */
public class PlayerScoreCard implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String teeColor;
    private String date;
    /** 1 for a card entered afterwards. */
    private int scoreType;
    private CourseInfo outCourse;
    private CourseInfo inCourse;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeeColor() {
        return teeColor;
    }

    public void setTeeColor(String teeColor) {
        this.teeColor = teeColor;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getScoreType() {
        return scoreType;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

    public CourseInfo getOutCourse() {
        return outCourse;
    }

    public void setOutCourse(CourseInfo outCourse) {
        this.outCourse = outCourse;
    }

    public CourseInfo getInCourse() {
        return inCourse;
    }

    public void setInCourse(CourseInfo inCourse) {
        this.inCourse = inCourse;
    }
}
