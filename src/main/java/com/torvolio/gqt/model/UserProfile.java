/*
 * Extends a score card with its server id and its player list; the card fields themselves are
 * inherited.
 */
package com.torvolio.gqt.model;

import java.util.ArrayList;

/**
 * A score card saved on the server: the card's course halves, tee and date, its id, and its
 * players (the member's own first), each with the holes played.
 */
public class UserProfile extends PlayerScoreCard {
    private static final long serialVersionUID = 1L;

    private Long id;
    private ArrayList<Score> players;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ArrayList<Score> getPlayers() {
        return players;
    }

    /**
     * Replaces the whole list as given. Callers that rely on the member's own player coming first
     * must keep that order.
     */
    public void setPlayers(ArrayList<Score> players) {
        this.players = players;
    }
}
