package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * One nine-hole part of a golf course, chosen as the out or in course of a score card. Used by the older screens kept out of the build.
 */
public class CourseInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;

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
}
