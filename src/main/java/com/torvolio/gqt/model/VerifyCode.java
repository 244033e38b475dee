/*
 * Holds the mobile number from an SMS code reply, plus a code field. Both are plain text with
 * setters and no checks.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * The reply to an SMS code request: the mobile number the code was sent to. The code itself goes
 * only by SMS; the server checks the one the user types.
 */
public class VerifyCode implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mobile;
    /**
     * The reply does not carry the code, so this field stays null unless a caller sets it.
     */
    private String verifyCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
