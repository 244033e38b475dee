/*
 * Looks up ten views by numeric id through the ButterKnife finder, casts each to the type of its
 * field and stores it on the CommenEvaluationActivity target; reset sets the same ten fields back
 * to null. Every lookup is required, so the first id that finds no view throws
 * IllegalStateException naming the field. The activity's view fields stay null until inject has
 * run.
 */
package com.torvolio.gqt;

import android.view.View;

import butterknife.ButterKnife;

public class CommenEvaluationActivity$$ViewInjector {
  /**
   * source is what the finder searches and target receives the views. Lookups and assignments run
   * in field order, so a missing view at the fourth id leaves the first three fields set and the
   * rest untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.CommenEvaluationActivity target, Object source) {
    // One local holds each lookup in turn. It is checked for null before every cast, so a missing
    // id fails here with the field's name rather than later as a NullPointerException.
    View view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the view at this id is an ImageView; any other widget type throws
    // ClassCastException here.
    target.mLeftBtn = (android.widget.ImageView) view;
    view = finder.findById(source, 2131493189);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493189' for field 'tvGood' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvGood = (android.widget.TextView) view;
    view = finder.findById(source, 2131493190);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493190' for field 'tvBad' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvBad = (android.widget.TextView) view;
    view = finder.findById(source, 2131492985);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492985' for field 'ratingBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ratingBar = (android.widget.RatingBar) view;
    view = finder.findById(source, 2131492936);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492936' for field 'tvName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvName = (android.widget.TextView) view;
    view = finder.findById(source, 2131493191);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493191' for field 'viewSpecial' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Kept as a plain View with no cast, so any widget type at this id is accepted.
    target.viewSpecial = view;
    view = finder.findById(source, 2131493144);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493144' for field 'tvFacilitatorName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFacilitatorName = (android.widget.TextView) view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, 2131493187);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493187' for field 'edtContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtContent = (android.widget.EditText) view;
    view = finder.findById(source, 2131492958);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492958' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmit = (android.widget.Button) view;
  }

  /**
   * Clears every field that inject sets, dropping the activity's references to its views. After
   * this the activity must not read them until inject runs again.
   */
  public static void reset(com.torvolio.gqt.CommenEvaluationActivity target) {
    target.mLeftBtn = null;
    target.tvGood = null;
    target.tvBad = null;
    target.ratingBar = null;
    target.tvName = null;
    target.viewSpecial = null;
    target.tvFacilitatorName = null;
    target.mTopTitle = null;
    target.edtContent = null;
    target.btnSubmit = null;
  }
}
