/*
 * Tab listener that passes index 0 to SignTabClickListener and adds nothing.
 */
package com.torvolio.gqt;

/** SignActivity's tab 0. */
class RemarkTabClickListener extends SignTabClickListener {

    RemarkTabClickListener(SignActivity activity) {
        super(activity, 0);
    }
}
