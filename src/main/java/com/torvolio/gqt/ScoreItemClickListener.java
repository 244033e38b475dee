/*
 * Turns a tapped row of MyScoreActivity into a MyScoreDetailActivity launch that carries the row's
 * type.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * A row of the points screen opens the records of its kind.
 */
class ScoreItemClickListener implements AdapterView.OnItemClickListener {

    private final MyScoreActivity activity;

    ScoreItemClickListener(MyScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.scores directly, so its rows must line up with the list's;
        // each row is a map whose "type" value must be a String or null.
        Map<?, ?> row = (Map<?, ?>) activity.scores.get(position);
        Intent intent = new Intent(activity, MyScoreDetailActivity.class);
        intent.putExtra("com.torvolio.gqt.SCORE_TYPE", (String) row.get("type"));
        activity.startActivity(intent);
    }
}
