/*
 * Binds the three views CommenEvaluationAllActivity uses (title text, pull-to-refresh list and
 * back button) by numeric id from the given source. It throws IllegalStateException naming the
 * field for the first id that has no view; reset sets the same three fields back to null.
 */
package com.torvolio.gqt;

import android.view.View;

import butterknife.ButterKnife;

public class CommenEvaluationAllActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.CommenEvaluationAllActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, 2131492921);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492921' for field 'mPullToRefreshListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Cast to the pull-to-refresh widget type, so the view at this id must be that widget, not a
    // plain ListView.
    target.mPullToRefreshListView = (com.handmark.pulltorefresh.library.PullToRefreshListView) view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (android.widget.ImageView) view;
  }

  /**
   * Undoes inject, so the activity holds no view references afterward.
   */
  public static void reset(com.torvolio.gqt.CommenEvaluationAllActivity target) {
    target.mTopTitle = null;
    target.mPullToRefreshListView = null;
    target.mLeftBtn = null;
  }
}
