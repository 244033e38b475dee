/*
 * Background check for TrainingDetailActivity: it scans the signed-in user's collections for a
 * type-3 entry pointing at this training item and sets the like button from the answer.
 */
package com.torvolio.gqt;

import com.torvolio.gqt.manager.CourseRepository;
import com.torvolio.gqt.manager.ServerTask;
import com.torvolio.gqt.model.CollectionItem;
import com.torvolio.gqt.model.User;

/**
 * Finds out whether the signed-in user has liked this training item (a collection of type 3)
 * and marks the like button so; with nobody signed in it stays unmarked.
 */
class LoadDetailInfoTask extends ServerTask<Void, Boolean> {

    private final TrainingDetailActivity activity;

    LoadDetailInfoTask(TrainingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean load(Void[] params) {
        User user = activity.userManager.getCurrentUser();
        if (user == null) {
            return false;
        }
        // check is applied to the reply before its collections are read.
        for (CollectionItem item : CourseRepository.check(activity.collectionManager.getCollections(user.getUserId()))
                .getCollections()) {
            // Integer.valueOf(3).equals lets an item with a null type be skipped without throwing;
            // trainingId must not be null.
            if (Integer.valueOf(3).equals(item.getType()) && activity.trainingId.equals(item.getTargetId())) {
                // The scan stops at the first match.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void done(Boolean result) {
        // Both true and false are applied, so a stale mark is cleared too.
        activity.likeButton.setSelected(result);
    }

    /**
     * Failures are ignored and the button keeps its state.
     */
    @Override
    protected void failed(String message) {
    }
}
