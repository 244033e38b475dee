/*
 * Binds RegisterQuickActivity's four view fields by fixed numeric ids through the ButterKnife
 * finder, and clears them again. inject throws IllegalStateException, naming the id and field, at
 * the first id that is not found. Each found view is cast to its field's widget class. reset only
 * nulls the references and leaves the views themselves unchanged.
 */
package com.torvolio.gqt;

import android.view.View;

import butterknife.ButterKnife;

public class RegisterQuickActivity$$ViewInjector {
  /**
   * Views bound before a missing id stay assigned; later fields keep their previous values.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.RegisterQuickActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (android.widget.ImageView) view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, 2131492958);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492958' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmit = (android.widget.Button) view;
    view = finder.findById(source, 2131492955);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492955' for field 'edtMobile' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtMobile = (android.widget.EditText) view;
  }

  /**
   * Calling this again after a reset leaves the same all-null fields.
   */
  public static void reset(com.torvolio.gqt.RegisterQuickActivity target) {
    target.mLeftBtn = null;
    target.mTopTitle = null;
    target.btnSubmit = null;
    target.edtMobile = null;
  }
}
