/*
 * Binds the title text and back button of an AboutUseActivity and clears them again. Like the
 * other injectors, it looks up each view by id through the Finder, throws IllegalStateException
 * when one is absent, and casts the view to the field's type.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AboutUseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.AboutUseActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBack = (ImageView) view;
  }

  /**
   * Nulls the two fields that inject sets.
   */
  public static void reset(com.torvolio.gqt.AboutUseActivity target) {
    target.mTopTitle = null;
    target.mBack = null;
  }
}
