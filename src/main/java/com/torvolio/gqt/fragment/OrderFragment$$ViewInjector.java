/*
 * Finds thirteen views by id inside source and assigns each to its matching field on an
 * OrderFragment, failing with IllegalStateException as soon as one id is missing. inject must run
 * before anything reads those fields, and reset puts the same thirteen fields back to null.
 * Lookups run in a fixed order that is not grouped by tab, so a failure partway leaves the fields
 * set before it filled and the rest null.
 */
package com.torvolio.gqt.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvolio.gqt.R;

public class OrderFragment$$ViewInjector {
  /**
   * Reads each id with finder.findById on source, checks it and then stores it, one field at a
   * time; source is whatever object the finder can search, and target receives the results.
   */
  public static void inject(ButterKnife.Finder finder, final OrderFragment target, Object source) {
    // One local is reused for every lookup, so each result must be stored in its field before the
    // next findById overwrites it.
    View view;
    view = finder.findById(source, R.id.top_title_view);
    // A missing view is treated as fatal; the message names the field so the layout that lacks the
    // id can be found.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Fields declared as TextView get a cast here, so a view of another type under this id fails
    // with ClassCastException rather than IllegalStateException.
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, R.id.view_bottom_refund);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493155' for field 'viewBottomRefund' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Fields declared as plain View are stored without a cast and accept any view type.
    target.viewBottomRefund = view;
    view = finder.findById(source, R.id.order_all);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493160' for field 'tvOrderAll' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderAll = (TextView) view;
    view = finder.findById(source, R.id.view_order_unused);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493157' for field 'viewOrderUnused' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewOrderUnused = view;
    view = finder.findById(source, R.id.view_bottom_unused);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493153' for field 'viewBottomUnused' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewBottomUnused = view;
    view = finder.findById(source, R.id.view_order_all);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493156' for field 'viewOrderAll' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewOrderAll = view;
    view = finder.findById(source, R.id.view_order_refund);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493159' for field 'viewOrderRefund' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewOrderRefund = view;
    view = finder.findById(source, R.id.view_order_no_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493158' for field 'viewOrderNoEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewOrderNoEvaluation = view;
    view = finder.findById(source, R.id.view_bottom_no_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493154' for field 'viewBottomNoEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewBottomNoEvaluation = view;
    view = finder.findById(source, R.id.order_no_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493162' for field 'tvOrderNoEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderNoEvaluation = (TextView) view;
    view = finder.findById(source, R.id.view_bottom_all);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493152' for field 'viewBottomAll' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewBottomAll = view;
    view = finder.findById(source, R.id.order_unused);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493161' for field 'tvOrderUnused' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderUnused = (TextView) view;
    view = finder.findById(source, R.id.order_refund);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493163' for field 'tvOrderRefund' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderRefund = (TextView) view;
  }

  /**
   * Clears the same thirteen fields that inject sets, so the fragment stops holding views from a
   * layout that is no longer in use.
   */
  public static void reset(OrderFragment target) {
    target.mTopTitle = null;
    target.viewBottomRefund = null;
    target.tvOrderAll = null;
    target.viewOrderUnused = null;
    target.viewBottomUnused = null;
    target.viewOrderAll = null;
    target.viewOrderRefund = null;
    target.viewOrderNoEvaluation = null;
    target.viewBottomNoEvaluation = null;
    target.tvOrderNoEvaluation = null;
    target.viewBottomAll = null;
    target.tvOrderUnused = null;
    target.tvOrderRefund = null;
  }
}
