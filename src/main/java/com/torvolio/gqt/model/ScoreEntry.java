/*
 * Describes one hole with getters only, so every value is fixed when the object is built.
 * Distances are text, one per tee colour, and are never parsed in this class.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * One fairway (hole) of a course half on the score card: the half's code, par, the distance from
 * each tee, and the fairway's strategy text and picture.
 */
public class ScoreEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String courseCode;
    /**
     * Boxed; unboxing a missing par into an int throws NullPointerException.
     */
    private Integer par;
    /**
     * The four distance fields are independent; a tee colour the course lacks simply leaves its
     * field null or empty.
     */
    private String goldenDistance;
    private String blueDistance;
    private String whiteDistance;
    private String redDistance;
    private String strategy;
    private String picUrl;

    public Long getId() {
        return id;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public Integer getPar() {
        return par;
    }

    public String getGoldenDistance() {
        return goldenDistance;
    }

    public String getBlueDistance() {
        return blueDistance;
    }

    public String getWhiteDistance() {
        return whiteDistance;
    }

    public String getRedDistance() {
        return redDistance;
    }

    public String getStrategy() {
        return strategy;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
