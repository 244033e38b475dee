/*
 * Adds nothing to TalentHelper, so a course ranking renders as place, name and check-in count.
 */
package com.torvolio.gqt.fragment;

import android.content.Context;

import java.util.List;

/**
 * The course ranking, in the rows of the player ranking.
 */
class CourseHelper extends TalentHelper {

    CourseHelper(Context context, List<?> rankings) {
        super(context, rankings);
    }
}
