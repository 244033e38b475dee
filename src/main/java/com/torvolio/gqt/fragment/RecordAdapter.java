/*
 * A two-line adapter over the fragment's records list. It casts each item to PlayerScoreCard,
 * builds the title from the out and in course names and builds the detail from the date and tee
 * colour.
 */
package com.torvolio.gqt.fragment;

import com.torvolio.gqt.adapter.TwoLineAdapter;
import com.torvolio.gqt.model.CourseInfo;
import com.torvolio.gqt.model.PlayerScoreCard;

/**
 * The score cards of the user's record: the courses played, then the date and tee.
 */
class RecordAdapter extends TwoLineAdapter {

    RecordAdapter(RecordFragement fragment) {
        super(fragment.getActivity(), fragment.records);
    }

    @Override
    protected CharSequence title(int position, Object item) {
        PlayerScoreCard card = (PlayerScoreCard) item;
        // Example: out course named A with no in course gives "A / ", because a null course
        // becomes an empty name.
        return name(card.getOutCourse()) + " / " + name(card.getInCourse());
    }

    @Override
    protected CharSequence detail(int position, Object item) {
        PlayerScoreCard card = (PlayerScoreCard) item;
        return card.getDate() + " " + card.getTeeColor();
    }

    private static String name(CourseInfo course) {
        return course == null ? "" : course.getName();
    }
}
