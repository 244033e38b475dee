/*
 * Only narrows the constructor to TrainingSearchActivity; taps are handled as in
 * TrainingItemClickListener.
 */
package com.torvolio.gqt;

/** TrainingSearchActivity's list: a tapped item opens its detail. */
class SearchItemClickListener extends TrainingItemClickListener {

    SearchItemClickListener(TrainingSearchActivity activity) {
        super(activity);
    }
}
