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
    private Integer ranking;
    private Integer courseSum;
    private ArrayList<PlayerScoreCard> records;

    public Double getStatistics() {
        return statistics;
    }

    public void setStatistics(Double statistics) {
        this.statistics = statistics;
    }

    public Integer getRanking() {
        return ranking;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public Integer getCourseSum() {
        return courseSum;
    }

    public void setCourseSum(Integer courseSum) {
        this.courseSum = courseSum;
    }

    public ArrayList<PlayerScoreCard> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<PlayerScoreCard> records) {
        this.records = records;
    }
}
