/*
 * Adds the city list, under the regions field, to the response envelope; read it only after
 * isResult is true.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.Cities;

/**
 * Response of the city list service.
 */
public class CityType extends BaseModelType {
    private Cities regions;

    public Cities getRegions() {
        return regions;
    }
}
