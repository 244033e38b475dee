package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A training item. Used by the older screens kept out of the build.
 */
public class TrainingInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String title;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
