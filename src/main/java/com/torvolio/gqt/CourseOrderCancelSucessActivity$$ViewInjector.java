/*
 * Binds three views of a CourseOrderCancelSucessActivity into its fields and later clears them.
 * inject asks the finder for each id in turn against source and casts the hit to the field's type.
 * It throws IllegalStateException at the first missing id, so fields assigned before the failure
 * keep their views.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CourseOrderCancelSucessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CourseOrderCancelSucessActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131492958);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492958' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmit = (Button) view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView) view;
  }

  /**
   * reset nulls the same three fields without any lookup, so it also works after an inject that
   * stopped partway.
   */
  public static void reset(CourseOrderCancelSucessActivity target) {
    target.btnSubmit = null;
    target.mTopTitle = null;
    target.mLeftBtn = null;
  }
}
