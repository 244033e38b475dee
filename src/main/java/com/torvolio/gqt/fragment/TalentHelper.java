/*
 * A two-line adapter for ranking rows that casts each item to Ranking; CourseHelper reuses it
 * unchanged.
 */
package com.torvolio.gqt.fragment;

import android.content.Context;

import com.torvolio.gqt.adapter.TwoLineAdapter;
import com.torvolio.gqt.model.Ranking;

import java.util.List;

/**
 * A check-in ranking: place and name, then the number of check-ins.
 */
class TalentHelper extends TwoLineAdapter {

    TalentHelper(Context context, List<?> rankings) {
        super(context, rankings);
    }

    @Override
    protected CharSequence title(int position, Object item) {
        // Places are 1-based from the list position: item 0 named A reads "1. A".
        return (position + 1) + ". " + ((Ranking) item).getName();
    }

    @Override
    protected CharSequence detail(int position, Object item) {
        return "签到 " + ((Ranking) item).getCount() + " 次";
    }
}
