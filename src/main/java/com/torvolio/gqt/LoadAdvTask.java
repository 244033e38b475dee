package com.torvolio.gqt;

import com.torvolio.gqt.fragment.AdvTask;

/**
 * TrainingActivity's advert.
 */
class LoadAdvTask extends AdvTask {

    LoadAdvTask(TrainingActivity activity) {
        super(activity.advImage, activity.displayOptions, activity.imageListener);
    }
}
