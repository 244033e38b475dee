/*
 * Binds the four widgets of an AboutFeedback screen to its fields and clears them again. inject
 * looks up each id through the ButterKnife Finder on the given source, fails fast on any missing
 * view, and casts the result to the field's type. reset sets the same four fields back to null.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AboutFeedback$$ViewInjector {
  /**
   * The checks run in a fixed sequence, so a missing view stops binding at that point and leaves
   * the earlier fields set. A view of the wrong class fails at its cast with a ClassCastException
   * instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.AboutFeedback target, Object source) {
    View view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBack = (ImageView) view;
    view = finder.findById(source, R.id.btn_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492958' for field 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submit = (Button) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, R.id.feedback_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493193' for field 'mContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mContent = (EditText) view;
  }

  /**
   * Clears exactly the fields that inject assigns, so a field added to one method needs a matching
   * line in the other.
   */
  public static void reset(com.torvolio.gqt.AboutFeedback target) {
    target.mBack = null;
    target.submit = null;
    target.mTopTitle = null;
    target.mContent = null;
  }
}
