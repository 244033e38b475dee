/*
 * Binds the title text, the top left button and the list of an OrderTypeChoseActivity to its
 * fields, and clears them again. inject throws IllegalStateException for the first of the three
 * ids it cannot find and casts each found view to its field's type. reset nulls the same three
 * fields.
 */
package com.torvolio.gqt;

import android.view.View;

import butterknife.ButterKnife;

public class OrderTypeChoseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.OrderTypeChoseActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopLeft = (android.widget.ImageView) view;
    view = finder.findById(source, 2131492921);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492921' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (android.widget.ListView) view;
  }

  /**
   * Only these three fields are cleared, and nothing checks that inject ran before.
   */
  public static void reset(com.torvolio.gqt.OrderTypeChoseActivity target) {
    target.mTopTitle = null;
    target.mTopLeft = null;
    target.mListView = null;
  }
}
