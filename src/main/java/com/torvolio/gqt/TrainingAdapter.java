/*
 * Supplies the title and detail text for TwoLineAdapter's rows, either for TrainingActivity's
 * trainings or for any other list passed in.
 */
package com.torvolio.gqt;

import android.content.Context;

import com.torvolio.gqt.adapter.TwoLineAdapter;
import com.torvolio.gqt.model.TrainingInfo;

import java.util.List;

/**
 * Rows of training items: title, then summary.
 */
class TrainingAdapter extends TwoLineAdapter {

    TrainingAdapter(TrainingActivity activity) {
        this(activity, activity.trainings);
    }

    TrainingAdapter(Context context, List<?> trainings) {
        super(context, trainings);
    }

    @Override
    protected CharSequence title(int position, Object item) {
        // Each item is cast to TrainingInfo, so the list must hold only TrainingInfo objects.
        return ((TrainingInfo) item).getTitle();
    }

    @Override
    protected CharSequence detail(int position, Object item) {
        return ((TrainingInfo) item).getSummary();
    }
}
