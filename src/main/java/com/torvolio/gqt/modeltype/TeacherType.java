/*
 * Reply type of TeacherService.getTeacherInfo, holding one Coache behind a getter.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.Coache;

/**
 * Response of the coach profile service.
 */
public class TeacherType extends BaseModelType {
    private Coache coache;

    public Coache getCoache() {
        return coache;
    }
}
