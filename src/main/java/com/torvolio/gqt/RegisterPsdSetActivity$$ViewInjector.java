/*
 * Binds the nine view fields of RegisterPsdSetActivity and later clears them. inject looks up each
 * fixed numeric id in the given source through the ButterKnife finder and casts the result to the
 * field's widget type. The activity must not touch any of these fields before inject has run.
 * reset sets every reference back to null, so the target stops holding its views.
 */
package com.torvolio.gqt;

import android.view.View;

import butterknife.ButterKnife;

public class RegisterPsdSetActivity$$ViewInjector {
  /**
   * Every lookup follows the same three steps: find by id, throw if nothing is found, then cast
   * and assign. The first missing view ends the method. Fields assigned before it keep their new
   * views, and later fields keep whatever they held before. A view of the wrong class makes the
   * cast throw ClassCastException instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.RegisterPsdSetActivity target, Object source) {
    // One local is reused for all nine lookups, so it only ever holds the latest result.
    View view;
    view = finder.findById(source, 2131492960);
    // Null means the searched hierarchy has no view with this id. Every field here is required, so
    // there is no fallback, and the message names both the id and the field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492960' for field 'edtUserName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtUserName = (android.widget.EditText) view;
    view = finder.findById(source, 2131493101);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493101' for field 'edtCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtCode = (android.widget.EditText) view;
    view = finder.findById(source, 2131492953);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492953' for field 'edtPsd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtPsd = (android.widget.EditText) view;
    view = finder.findById(source, 2131492956);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492956' for field 'edtPsdAgain' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtPsdAgain = (android.widget.EditText) view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (android.widget.ImageView) view;
    view = finder.findById(source, 2131492958);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492958' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmit = (android.widget.Button) view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, 2131493255);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493255' for field 'tvTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findById(source, 2131493079);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493079' for field 'btnSend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSend = (android.widget.Button) view;
  }

  /**
   * Undoes inject reference by reference without touching the views themselves. Calling it twice
   * leaves the same all-null state.
   */
  public static void reset(com.torvolio.gqt.RegisterPsdSetActivity target) {
    target.edtUserName = null;
    target.edtCode = null;
    target.edtPsd = null;
    target.edtPsdAgain = null;
    target.mLeftBtn = null;
    target.btnSubmit = null;
    target.mTopTitle = null;
    target.tvTitle = null;
    target.btnSend = null;
  }
}
