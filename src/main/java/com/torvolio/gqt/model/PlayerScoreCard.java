/*
 * Serves two uses in one class: card-level fields (name, tee colour, date, score type, out and in
 * course, member and position) and hole-level fields (course code, hole number, score and points),
 * so any one instance may leave one set null. Every field has a setter. scoreEntry has no getter,
 * and because it is transient Java serialization never writes it, so it reads null after an object
 * is read back.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A player's score card: date, tee colour and the out and in courses played; on the scoring
 * screen also one hole of it: the hole, its half (course code), the fairway, strokes and putts.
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
    private Long memberId;
    /** 2 to 4 for the other players of a card; none for the member's own. */
    private Integer position;
    /**
     * Text matching a CourseInfo code, which ties a hole entry to the out or in half.
     */
    private String course;
    private Integer holeNumber;
    /**
     * Boxed, so a hole not yet scored reads null instead of 0, and a total has to skip or check
     * nulls before unboxing.
     */
    private Integer score;
    /**
     * Boxed like score, so it may be null on its own even when score is set.
     */
    private Integer points;
    private transient ScoreEntry scoreEntry;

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

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public Integer getHoleNumber() {
        return holeNumber;
    }

    public void setHoleNumber(Integer holeNumber) {
        this.holeNumber = holeNumber;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setScoreEntry(ScoreEntry scoreEntry) {
        this.scoreEntry = scoreEntry;
    }
}
