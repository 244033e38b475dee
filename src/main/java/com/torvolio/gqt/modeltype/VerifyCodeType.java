/*
 * Reply type of UserService.createVerifyCode, holding one VerifyCode that the getter and setter
 * read and replace without checks.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.VerifyCode;

/**
 * Response of the SMS code service.
 */
public class VerifyCodeType extends BaseModelType {
    private VerifyCode verifyCode;

    public VerifyCode getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(VerifyCode verifyCode) {
        this.verifyCode = verifyCode;
    }
}
