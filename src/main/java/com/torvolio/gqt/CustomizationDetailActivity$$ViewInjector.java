/*
 * Binds the title, back button and picture view of the customization detail screen to fields of
 * CustomizationDetailActivity, and reset nulls the same three fields. Each lookup that returns
 * null stops inject with an IllegalStateException naming the id and field.
 */
package com.torvolio.gqt;

import android.view.View;

import butterknife.ButterKnife;

public class CustomizationDetailActivity$$ViewInjector {
  /**
   * The first missing id aborts the call, leaving fields bound before it in place.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.CustomizationDetailActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.top_title_view + "' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.top_left_btn + "' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.image + "' for field 'imgBank' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgBank = (android.widget.ImageView) view;
  }

  public static void reset(com.torvolio.gqt.CustomizationDetailActivity target) {
    target.mTopTitle = null;
    target.mLeftBtn = null;
    target.imgBank = null;
  }
}
