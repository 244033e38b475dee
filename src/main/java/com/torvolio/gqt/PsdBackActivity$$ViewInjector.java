/*
 * Binds the six views of PsdBackActivity: back icon, title, mobile and code fields, and the send
 * and submit buttons. inject looks up each id through the finder, throws IllegalStateException if
 * a view is missing, and casts it into the matching field; reset nulls them all. The lookups run
 * in a fixed order, so when one view is missing, the fields assigned before it keep their values
 * and the ones after it stay untouched.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PsdBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.PsdBackActivity target, Object source) {
    // One local is reused for every lookup; each value is checked and assigned before the next
    // lookup overwrites it.
    View view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView)view;
    view = finder.findById(source, 2131493079);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493079' for field 'btnSend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSend = (Button)view;
    view = finder.findById(source, 2131492955);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492955' for field 'edtUserMobile' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtUserMobile = (EditText)view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView)view;
    view = finder.findById(source, 2131492958);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492958' for field 'btnNext' was not found. If this view is optional add '@Optional' annotation.");
    }
    // btnNext is bound to the same id that PsdModifyActivity's injector uses for btnSubmit.
    target.btnNext = (Button)view;
    view = finder.findById(source, 2131493101);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493101' for field 'edtValidationCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtValidationCode = (EditText)view;
  }

  /**
   * After reset, any call that touches these fields throws NullPointerException until inject runs
   * again.
   */
  public static void reset(com.torvolio.gqt.PsdBackActivity target) {
    target.mLeftBtn = null;
    target.btnSend = null;
    target.edtUserMobile = null;
    target.mTopTitle = null;
    target.btnNext = null;
    target.edtValidationCode = null;
  }
}
