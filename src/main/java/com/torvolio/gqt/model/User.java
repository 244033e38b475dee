/*
 * Holds the account the server returned for the signed-in user. getUserId and getId read the same
 * field, so the two always agree. The token, username, avatar and sex can be replaced through
 * setters. The real name, birthday and invite code keep the values the object was built with.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * The signed-in user as the server returns it on login, registration and profile changes.
 */
public class User implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The user's number on the server. */
    private Long id;
    /** Login name, the mobile number. */
    private String username;
    /** Session token sent with every user request. */
    private String token;
    private String realName;
    /** Avatar file name under the static-file base URL. */
    private String avatar;
    private String birthday;
    /** "0" male, anything else female. */
    private String sex;
    /** Mobile number of the user who invited this one, if any. */
    private String inviteCode;

    public Long getId() {
        return id;
    }

    /** Same as {@link #getId()}, the name the older screens call. */
    public Long getUserId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Compare the result with the text "0". Under the field's rule, null, empty or any other text
     * reads as female.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
