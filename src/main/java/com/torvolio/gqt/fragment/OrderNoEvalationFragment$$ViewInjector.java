/*
 * Binds OrderNoEvalationFragment's pull-to-refresh list to its field by looking up R.id.listview
 * in the source, and reset clears that field again.
 */
package com.torvolio.gqt.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvolio.gqt.R;

public class OrderNoEvalationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.fragment.OrderNoEvalationFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.listview);
    // A missing list view is treated as a layout error, so the field is never left null after
    // inject returns.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492921' for field 'pullToRefreshListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pullToRefreshListView = (PullToRefreshListView) view;
  }

  public static void reset(com.torvolio.gqt.fragment.OrderNoEvalationFragment target) {
    target.pullToRefreshListView = null;
  }
}
