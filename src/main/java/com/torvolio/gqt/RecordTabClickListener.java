/*
 * Tab listener that passes index 1 to SignTabClickListener and adds nothing.
 */
package com.torvolio.gqt;

/** SignActivity's tab 1. */
class RecordTabClickListener extends SignTabClickListener {

    RecordTabClickListener(SignActivity activity) {
        super(activity, 1);
    }
}
