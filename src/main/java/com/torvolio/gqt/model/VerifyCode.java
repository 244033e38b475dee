package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * The SMS code sent to a mobile number, returned so the screen can check what the user types.
 */
public class VerifyCode implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mobile;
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
