/*
 * Describes one player row of a score card: the display name, tee colour, owning member and hole
 * results. The toString override makes list widgets that are given these objects directly show the
 * player's name.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A player on a score card: name and tee colour, the member whose player it is, and the holes
 * played on a saved card.
 */
public class Score implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String teeColor;
    /**
     * Boxed Long, so it can be null; compare values with equals rather than ==.
     */
    private Long memberId;
    private ArrayList<PlayerScoreCard> scores;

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

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public ArrayList<PlayerScoreCard> getScores() {
        return scores;
    }

    public void setScores(ArrayList<PlayerScoreCard> scores) {
        this.scores = scores;
    }

    /** The name, as the player list shows it. */
    @Override
    public String toString() {
        // Returns null when no name has been set.
        return name;
    }
}
