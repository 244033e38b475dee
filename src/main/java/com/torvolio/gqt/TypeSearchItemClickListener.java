/*
 * Only narrows the constructor to TrainingTypeSearchActivity; taps are handled as in
 * TrainingItemClickListener.
 */
package com.torvolio.gqt;

/** TrainingTypeSearchActivity's list: a tapped item opens its detail. */
class TypeSearchItemClickListener extends TrainingItemClickListener {

    TypeSearchItemClickListener(TrainingTypeSearchActivity activity) {
        super(activity);
    }
}
