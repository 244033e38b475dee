/*
 * Carries a notification's title and body as two text fields, set and read through plain accessors
 * with no checks, so either may be null.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A push notification: title and text.
 */
public class PushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
