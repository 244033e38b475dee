/*
 * Fetches the current member's point totals and lists them on MyScoreActivity. done keeps the rows
 * on the screen and lists them through show, which LoadScoreDetailTask also calls. finish clears
 * the screen's task field and hides the progress bar.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.torvolio.gqt.modeltype.PointsType;

import java.util.List;
import java.util.Map;

/**
 * Loads the member's points summed by kind and lists them.
 */
class LoadScoreTask extends ServerTask<Void, PointsType> {

    private final MyScoreActivity activity;

    LoadScoreTask(MyScoreActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Lists point rows: the title over the points.
     */
    static void show(ListView list, List<Map<String, String>> rows) {
        // Each row map must hold the keys "title" and "points". They fill text1 and text2 of the
        // platform's two-line item; a missing key leaves that line blank.
        list.setAdapter(new SimpleAdapter(list.getContext(), rows, android.R.layout.simple_list_item_2,
                new String[] {"title", "points"}, new int[] {android.R.id.text1, android.R.id.text2}));
    }

    @Override
    PointsType call(Void[] params) {
        return service().getPoints(activity.accountManager.getCurrentMember().getId());
    }

    @Override
    void finish() {
        MyScoreActivity.clearLoadTask(activity);
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    void done(PointsType reply) {
        activity.scores = reply.getItems();
        show(activity.scoreList, reply.getItems());
    }
}
