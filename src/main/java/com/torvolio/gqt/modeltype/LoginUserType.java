/*
 * Adds the user to the response envelope; check isResult first, since the user may be null.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.User;

/**
 * Response carrying the user after login, registration or a profile change.
 */
public class LoginUserType extends BaseModelType {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
