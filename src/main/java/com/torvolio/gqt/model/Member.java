/*
 * Holds a member's identity and contact fields, which can be set, and three counters that have
 * only getters, so outside code can read points, order count and collection count but not change
 * them.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A member profile with counters. Used by the older screens kept out of the build.
 */
public class Member implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String mobile;
    private String avatar;
    /** Points. */
    private Integer integral;
    private Integer orderCount;
    private Integer collectionCount;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getIntegral() {
        return integral;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public Integer getCollectionCount() {
        return collectionCount;
    }
}
