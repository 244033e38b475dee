/*
 * Adds the driving range merchants to the response envelope; the list is returned as stored and
 * may be null or empty.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.Merchant;

import java.util.ArrayList;

/**
 * Response of the merchant list and search services for driving ranges.
 */
public class DrivingRangesType extends BaseModelType {
    private ArrayList<Merchant> drivingRangeCourses;

    public ArrayList<Merchant> getDrivingRangeCourses() {
        return drivingRangeCourses;
    }
}
