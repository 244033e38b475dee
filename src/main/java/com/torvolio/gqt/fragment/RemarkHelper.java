/*
 * A two-line adapter that casts each item to FeedbackRequest. The title is the remark's content
 * and the detail is its coordinates.
 */
package com.torvolio.gqt.fragment;

import android.content.Context;

import com.torvolio.gqt.adapter.TwoLineAdapter;
import com.torvolio.gqt.model.FeedbackRequest;

import java.util.List;

/**
 * The remarks list of the check-in screens: what was written and where.
 */
public class RemarkHelper extends TwoLineAdapter {

    public RemarkHelper(Context context, List<?> remarks) {
        super(context, remarks);
    }

    @Override
    protected CharSequence title(int position, Object item) {
        return ((FeedbackRequest) item).getContent();
    }

    @Override
    protected CharSequence detail(int position, Object item) {
        FeedbackRequest remark = (FeedbackRequest) item;
        // Example: latitude 31.2 and longitude 121.5 give "31.2, 121.5". Values are concatenated
        // as Java prints them, with no rounding.
        return remark.getLatitude() + ", " + remark.getLongitude();
    }
}
