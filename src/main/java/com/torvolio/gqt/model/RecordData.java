/*
 * Holds a read-only score summary: with no setters, all four fields are fixed when the object is
 * built, and each may be null when absent.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A player's score record: average, ranking, number of courses and the score cards. Used by the older screens kept out of the build.
 */
public class RecordData implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Average strokes. */
    private Double statistics;
    /**
     * Boxed, so unboxing a missing ranking into an int throws NullPointerException.
     */
    private Integer ranking;
    private Integer courseSum;
    /**
     * Returned as stored; null when the summary came without cards.
     */
    private ArrayList<PlayerScoreCard> records;

    public Double getStatistics() {
        return statistics;
    }

    public Integer getRanking() {
        return ranking;
    }

    public Integer getCourseSum() {
        return courseSum;
    }

    public ArrayList<PlayerScoreCard> getRecords() {
        return records;
    }
}
