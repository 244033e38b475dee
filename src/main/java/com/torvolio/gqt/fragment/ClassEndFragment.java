/*
 * Reuses all of ClassStartFragment's list, load and click logic. It overrides only status(), so
 * the request asks for ended classes.
 */
package com.torvolio.gqt.fragment;

/**
 * The second tab of TeacherClassFormerActivity (教练课程): the coach's classes that have ended,
 * listed like ClassStartFragment; a tap opens the class detail.
 */
public class ClassEndFragment extends ClassStartFragment {

    public static final String TAG = ClassEndFragment.class.getName();

    public static ClassEndFragment newInstance(String id) {
        ClassEndFragment fragment = new ClassEndFragment();
        // Uses the parent's argument builder, so the merchant id sits under the same ARG_ID key
        // that onCreate reads.
        fragment.setArguments(arguments(id));
        return fragment;
    }

    @Override
    protected String status() {
        return STATUS_ENDED;
    }
}
