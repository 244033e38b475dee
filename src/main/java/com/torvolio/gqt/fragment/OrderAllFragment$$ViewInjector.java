/*
 * Binds the pull-to-refresh list from an inflated layout into an OrderAllFragment and clears it
 * again. inject must run before the fragment reads that field.
 */
package com.torvolio.gqt.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvolio.gqt.R;

public class OrderAllFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderAllFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.listview);
    // A missing view fails fast here instead of leaving the field null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492921' for field 'pullToRefreshListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pullToRefreshListView = (PullToRefreshListView) view;
  }

  public static void reset(OrderAllFragment target) {
    target.pullToRefreshListView = null;
  }
}
