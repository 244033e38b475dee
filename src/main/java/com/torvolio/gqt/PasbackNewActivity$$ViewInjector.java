/*
 * Binds the five view fields of PasbackNewActivity from a layout source and clears them again.
 * inject looks up each id through the ButterKnife finder, stops with an IllegalStateException as
 * soon as one is absent, and casts each found view to its field's declared type. reset nulls the
 * same five fields. inject can only succeed once the layout holding these ids exists in the
 * source.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PasbackNewActivity$$ViewInjector {
  /**
   * Fields are filled in declaration order, so if a later lookup fails, the fields assigned before
   * it stay set when the exception escapes.
   */
  public static void inject(ButterKnife.Finder finder, final PasbackNewActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.top_title_view);
    // A null lookup means the id is not in the inflated layout; the message names the missing
    // field and the @Optional way to allow it.
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131492924" + "' for field 'mTopTitle' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    // The cast throws ClassCastException if the view under this id is some other widget type, even
    // though the lookup succeeded.
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, R.id.pass_word);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131492953" + "' for field 'edtPsd' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.edtPsd = (EditText) view;
    view = finder.findById(source, R.id.pass_word_again);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131492956" + "' for field 'edtConfirm' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.edtConfirm = (EditText) view;
    view = finder.findById(source, R.id.btn_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131492958" + "' for field 'btnSubmit' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.btnSubmit = (Button) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131492922" + "' for field 'mLeftBtn' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.mLeftBtn = (ImageView) view;
  }

  /**
   * Nulls exactly the fields inject set, so after this call the activity no longer references
   * those views.
   */
  public static void reset(PasbackNewActivity target) {
    target.mTopTitle = null;
    target.edtPsd = null;
    target.edtConfirm = null;
    target.btnSubmit = null;
    target.mLeftBtn = null;
  }
}
