/*
 * Adds the agent offers for one tee time to the response envelope; the list is returned as stored
 * and may be null.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.Facilitator;

import java.util.ArrayList;

/**
 * Response of the tee time agent service: the offers for one tee time.
 */
public class FacilitatorsType extends BaseModelType {
    private ArrayList<Facilitator> facilitators;

    public ArrayList<Facilitator> getFacilitators() {
        return facilitators;
    }
}
