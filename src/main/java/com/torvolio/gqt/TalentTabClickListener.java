/*
 * Passes the given SignActivity and a fixed 2 to SignTabClickListener, adding nothing else.
 */
package com.torvolio.gqt;

/** SignActivity's tab 2. */
class TalentTabClickListener extends SignTabClickListener {

    TalentTabClickListener(SignActivity activity) {
        super(activity, 2);
    }
}
