/*
 * Holds one ranking row with no setters, so name and count are fixed when the object is built, and
 * the boxed count may be null.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * One row of a check-in ranking: a player or a course and its number of check-ins in the period.
 */
public class Ranking implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private Integer count;

    public String getName() {
        return name;
    }

    public Integer getCount() {
        return count;
    }
}
