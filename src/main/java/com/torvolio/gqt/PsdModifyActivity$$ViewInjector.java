/*
 * Binds six views found in a source object to fields of a PsdModifyActivity, and clears them
 * again. inject looks up each id through the ButterKnife finder, throws an IllegalStateException
 * at the first id that yields no view, and casts each found view to its field's type. reset sets
 * the same six fields to null. Fields assigned before a failing lookup keep their values, so a
 * partial binding can remain after the exception.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PsdModifyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.PsdModifyActivity target, Object source) {
    View view;
    // If this first lookup fails, the method throws before any field of the target is written.
    view = finder.findById(source, 2131492958);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492958' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws a ClassCastException if the view found for this id is not a Button.
    target.btnSubmit = (Button)view;
    view = finder.findById(source, 2131492956);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492956' for field 'edtPsdAgain' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtPsdAgain = (EditText)view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView)view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView)view;
    view = finder.findById(source, 2131492947);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492947' for field 'edtPsdOld' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtPsdOld = (EditText)view;
    view = finder.findById(source, 2131492953);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492953' for field 'edtPsd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtPsd = (EditText)view;
  }

  /**
   * Clears exactly the six fields inject assigns; calling it before inject only writes nulls.
   */
  public static void reset(com.torvolio.gqt.PsdModifyActivity target) {
    target.btnSubmit = null;
    target.edtPsdAgain = null;
    target.mLeftBtn = null;
    target.mTopTitle = null;
    target.edtPsdOld = null;
    target.edtPsd = null;
  }
}
