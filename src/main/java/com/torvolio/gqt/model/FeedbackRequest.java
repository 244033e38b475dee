/*
 * Bundles a feedback message with who sent it, a numeric type and an optional position; all fields
 * are settable and nothing here checks them.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A feedback message with the place it was sent from. Used by the older screens kept out of the build.
 */
public class FeedbackRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long userId;
    /**
     * An int, so an unset type reads 0 and cannot be told apart from a type set to 0.
     */
    private int type;
    private String content;
    /**
     * Boxed Doubles, so a message sent without a position keeps null here rather than 0.0, which
     * would be a real point on the map.
     */
    private Double latitude;
    private Double longitude;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
