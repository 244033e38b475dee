/*
 * Adds the located city to the response envelope; the city may be null, so check isResult first.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.CityInfo;

/**
 * Response of the locate-city service.
 */
public class CityInfoType extends BaseModelType {
    private CityInfo cityInfo;

    public CityInfo getCityInfo() {
        return cityInfo;
    }
}
