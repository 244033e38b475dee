/*
 * Binds the eight views that the refund-detail screen uses. Each one is found by id in the source,
 * cast to its field's widget type and assigned to the activity, and reset sets the same eight
 * fields back to null. inject has to finish before the activity reads any of them; a widget whose
 * type differs from its cast throws ClassCastException.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CourseOrderCancelDetailActivity$$ViewInjector {
    /**
     * Every binding is required. A missing id throws IllegalStateException during
     * ButterKnife.inject, before initViews or updateView can use the field.
     */
    public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.CourseOrderCancelDetailActivity target, Object source) {
        // This local is reused for every lookup, so each null check must follow its own findById
        // immediately.
        View view;
        view = finder.findById(source, R.id.course_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131492982' for field 'tvCourseName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvCourseName = (TextView) view;
        view = finder.findById(source, R.id.top_left_btn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mLeftBtn = (ImageView) view;
        // cancel_player and back_price must be TextViews, because updateView writes the player
        // names and the refund amount into them.
        view = finder.findById(source, R.id.cancel_player);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131493176' for field 'tvCancelPlayer' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvCancelPlayer = (TextView) view;
        // order_cancel_line has to be a TableLayout, since the three row builders append TableRows
        // to it.
        view = finder.findById(source, R.id.order_cancel_line);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131493179' for field 'tbLine' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tbLine = (TableLayout) view;
        // course_price is bound as a TextView; updateView writes the raw item price string into
        // it, without a currency sign.
        view = finder.findById(source, R.id.course_price);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131492916' for field 'tvCoursePrice' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvCoursePrice = (TextView) view;
        view = finder.findById(source, R.id.top_title_view);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mTopTitle = (TextView) view;
        view = finder.findById(source, R.id.back_price);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131493177' for field 'tvBackPrice' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvBackPrice = (TextView) view;
        view = finder.findById(source, R.id.play_date);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131493126' for field 'tvPlayDate' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvPlayDate = (TextView) view;
    }

    /**
     * After reset, updateView or the row builders would throw NullPointerException on these
     * fields.
     */
    public static void reset(com.torvolio.gqt.CourseOrderCancelDetailActivity target) {
        target.tvCourseName = null;
        target.mLeftBtn = null;
        target.tvCancelPlayer = null;
        target.tbLine = null;
        target.tvCoursePrice = null;
        target.mTopTitle = null;
        target.tvBackPrice = null;
        target.tvPlayDate = null;
    }
}
