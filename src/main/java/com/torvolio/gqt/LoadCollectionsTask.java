/*
 * Loads the member's collections once and filters them per tab on the main thread. showTab and
 * show are static so the tab listeners can call them, and a tab switch relists the stored
 * collections without another request. finish clears the screen's task slot and hides the bar.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.ArrayAdapter;

import com.torvolio.gqt.model.CollectionItem;
import com.torvolio.gqt.modeltype.CollectionsType;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the signed-in member's collections and shows those of the selected tab.
 */
class LoadCollectionsTask extends ServerTask<Void, CollectionsType> {

    private final MyCollectionActivity activity;

    LoadCollectionsTask(MyCollectionActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Selects the course tab (true) or the training tab and lists its collections once loaded.
     */
    static void showTab(MyCollectionActivity activity, boolean courses) {
        // Both tabs are set every time, so exactly one is selected.
        activity.courseTab.setSelected(courses);
        activity.trainingTab.setSelected(!courses);
        // Before the first load, collections is null and only the tab state changes; done lists
        // them once they arrive.
        if (activity.collections != null) {
            show(activity);
        }
    }

    /**
     * Lists the loaded collections of the selected tab: course names (type 1) on the course tab,
     * training titles (type 3) on the training tab.
     */
    static void show(MyCollectionActivity activity) {
        // The tab is read back from the view's selected state, which showTab set.
        boolean courses = activity.courseTab.isSelected();
        List<String> names = new ArrayList<String>();
        for (Object o : activity.collections) {
            CollectionItem item = (CollectionItem) o;
            // The type is chosen by tab; for example, on the training tab only type 3 items are
            // listed, by title.
            if (item.getType() == (courses ? 1 : 3)) {
                names.add(courses ? item.getCourseName() : item.getTitle());
            }
        }
        // A new adapter each time replaces the earlier list.
        activity.collectionList.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
    }

    @Override
    CollectionsType call(Void[] params) {
        // Keyed by the current member's id from the account manager.
        return activity.collectionManager.getCollections(activity.accountManager.getCurrentMember().getId());
    }

    @Override
    void finish() {
        MyCollectionActivity.clearLoadTask(activity);
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    void done(CollectionsType reply) {
        // Stored before show, which reads activity.collections.
        activity.collections = reply.getCollections();
        show(activity);
    }
}
