/*
 * Names one half of a course by id, name and code. Id and name can be set while code can only be
 * read, and the id is boxed, so an unset id reads null.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * One nine-hole part of a golf course, chosen as the out or in course of a score card.
 */
public class CourseInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    /** Tells the halves of one course apart; the fairways name their half by it. */
    private String code;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }
}
