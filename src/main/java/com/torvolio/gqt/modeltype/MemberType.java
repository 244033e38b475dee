/*
 * Adds one member object to the response envelope.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.Member;

public class MemberType extends BaseModelType {
    private Member member;

    public Member getMember() {
        return member;
    }
}
