/*
 * Holds one training item: an id, a title, a one-line summary and an HTML body. The id and title
 * have setters; the summary and content can only be read.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A training item of the older training screens.
 */
public class TrainingInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String title;
    /** One line about the item, shown in lists. */
    private String summary;
    /** The detail page: HTML paragraphs of text and images. */
    private String content;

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

    public String getSummary() {
        return summary;
    }

    /**
     * HTML text, so it needs an HTML-aware view rather than plain text display.
     */
    public String getContent() {
        return content;
    }
}
