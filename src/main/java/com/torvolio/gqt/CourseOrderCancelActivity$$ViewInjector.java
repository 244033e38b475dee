/*
 * Looks up eight views in the source by resource id, casts each one to the widget type of its
 * target field and stores it on the activity. reset sets those same eight fields back to null.
 * inject has to finish before the activity reads any of these fields. If the layout puts a
 * different widget type under one of these ids, the cast throws ClassCastException.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CourseOrderCancelActivity$$ViewInjector {
    /**
     * Every binding is required. A missing id throws IllegalStateException during
     * ButterKnife.inject, before initViews or updateView can touch the field.
     */
    public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.CourseOrderCancelActivity target, Object source) {
        // This one local is overwritten by every lookup, so each null check has to stay directly
        // after its own findById or it would test the wrong view.
        View view;
        view = finder.findById(source, R.id.order_price);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131493141' for field 'tvOrderPrice' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvOrderPrice = (TextView) view;
        // R.id.listview is bound to a TableLayout field, so the cast succeeds only if the layout
        // element under that id is a TableLayout or a subclass of it.
        view = finder.findById(source, R.id.listview);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131492921' for field 'table' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.table = (TableLayout) view;
        view = finder.findById(source, R.id.top_title_view);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mTopTitle = (TextView) view;
        // top_left_btn is cast to ImageView, so the layout must use an ImageView or a subclass
        // there; a plain Button under this id would throw ClassCastException.
        view = finder.findById(source, R.id.top_left_btn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mLeftBtn = (ImageView) view;
        view = finder.findById(source, R.id.course_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131492982' for field 'tvCourseName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvCourseName = (TextView) view;
        view = finder.findById(source, R.id.play_date);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131493126' for field 'tvPlayDate' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvPlayDate = (TextView) view;
        view = finder.findById(source, R.id.course_price);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131492916' for field 'tvCoursePrice' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvCoursePrice = (TextView) view;
        // The activity attaches its click listener to this bound button later, inside updateView.
        view = finder.findById(source, R.id.btn_submit);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131492958' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btnSubmit = (Button) view;
    }

    /**
     * Clears every field that inject set. Once reset has run, dereferencing any of these fields in
     * the activity throws NullPointerException.
     */
    public static void reset(com.torvolio.gqt.CourseOrderCancelActivity target) {
        target.tvOrderPrice = null;
        target.table = null;
        target.mTopTitle = null;
        target.mLeftBtn = null;
        target.tvCourseName = null;
        target.tvPlayDate = null;
        target.tvCoursePrice = null;
        target.btnSubmit = null;
    }
}
