/*
 * Holds either one comment, with its text, star count, time and author, or a merchant's rating
 * summary, in the same object, and which fields are filled tells the two apart. The comment fields
 * have setters; avgLevel and sumNum have only getters, so outside code cannot write a summary into
 * it.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A comment on a merchant or product. The rating summary of a merchant uses the same shape with
 * only avgLevel and sumNum filled.
 */
public class CommenEvalaution implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    /** Stars given, as integer text. */
    private String level;
    private String createdAt;
    /** The author. */
    private User user;
    /** Summary only: average stars as decimal text; may be empty. */
    private String avgLevel;
    /** Summary only: number of comments. */
    private String sumNum;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getAvgLevel() {
        return avgLevel;
    }

    public String getSumNum() {
        return sumNum;
    }
}
