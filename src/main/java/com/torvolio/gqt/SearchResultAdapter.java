/*
 * Shares activity.results with SearchTask, which refills that same list and then notifies this
 * adapter.
 */
package com.torvolio.gqt;

/**
 * TrainingSearchActivity's results, in the rows of the training list.
 */
class SearchResultAdapter extends TrainingAdapter {

    SearchResultAdapter(TrainingSearchActivity activity) {
        super(activity, activity.results);
    }
}
