package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A player on a score card: name and tee colour. Used by the older screens kept out of the build.
 */
public class Score implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String teeColor;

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
}
