/*
 * Holds a player's id and name plus a local selection flag; all three can be set and read.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A person playing on a course order or in the user's player list.
 */
public class Player implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /** Local choice on the order cancel screen; not sent by the server. */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
