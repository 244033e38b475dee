/*
 * Binds the detail screen's view fields on an OrderCourseDetailActivity to views found by numeric
 * id, and clears them again. inject looks each id up through the ButterKnife Finder against the
 * given source, checks that a view came back, casts it to the field's widget type and stores it on
 * the target. reset nulls the same eighteen fields. The activity calls ButterKnife.inject(this)
 * after setContentView, so its layout must contain every one of these ids before the lookups run.
 */
package com.torvolio.gqt;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Holds no state: both methods are static and act only on the target passed in.
 */
public class OrderCourseDetailActivity$$ViewInjector {
  /**
   * Fills the 18 fields in a fixed order. The first missing id throws IllegalStateException, so
   * fields set before it stay assigned and the rest keep their old values. A cast also throws
   * ClassCastException if the view with that id is not of the declared widget type. source is
   * handed straight to the finder, which decides how to search it.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.OrderCourseDetailActivity target, Object source) {
    // Reused for every lookup; only its value at each assignment matters.
    View view;
    // Every binding follows this pattern: look up, null-check, cast, assign. Adding a field means
    // adding one such block here and one null assignment in reset.
    view = finder.findById(source, 2131493099);
    if (view == null) {
      // The message names both the id and the field, so a layout missing this view fails here at
      // binding time rather than later as a NullPointerException.
      throw new IllegalStateException("Required view with id '2131493099' for field 'btnCancel' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Cast to Button to match the activity's field, whose text and click listener are set per
    // order status.
    target.btnCancel = (android.widget.Button) view;
    view = finder.findById(source, 2131493143);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493143' for field 'tvPresentation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPresentation = (android.widget.TextView) view;
    view = finder.findById(source, 2131493120);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493120' for field 'tvPlayerName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPlayerName = (android.widget.TextView) view;
    view = finder.findById(source, 2131493150);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493150' for field 'tvOrderTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderTime = (android.widget.TextView) view;
    view = finder.findById(source, 2131493142);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493142' for field 'tvOrderContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderContent = (android.widget.TextView) view;
    view = finder.findById(source, 2131492999);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492999' for field 'tvOrderNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderNumber = (android.widget.TextView) view;
    view = finder.findById(source, 2131493149);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493149' for field 'tvOrderStatus' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderStatus = (android.widget.TextView) view;
    view = finder.findById(source, 2131493173);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493173' for field 'tvItemPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvItemPrice = (android.widget.TextView) view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The only ImageView here; every field other than btnCancel and this one is a TextView.
    target.mLeftBtn = (android.widget.ImageView) view;
    view = finder.findById(source, 2131492982);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492982' for field 'tvCourseName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCourseName = (android.widget.TextView) view;
    view = finder.findById(source, 2131493077);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493077' for field 'tvPlayNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPlayNumber = (android.widget.TextView) view;
    view = finder.findById(source, 2131492937);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492937' for field 'tvBuyNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvBuyNumber = (android.widget.TextView) view;
    view = finder.findById(source, 2131493140);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493140' for field 'tvPlayTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPlayTime = (android.widget.TextView) view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, 2131493141);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493141' for field 'tvOrderPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderPrice = (android.widget.TextView) view;
    view = finder.findById(source, 2131493144);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493144' for field 'tvFacilitatorName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFacilitatorName = (android.widget.TextView) view;
    view = finder.findById(source, 2131493151);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493151' for field 'tvPayWay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPayWay = (android.widget.TextView) view;
    view = finder.findById(source, 2131492955);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492955' for field 'tvUserMobile' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Last binding; inject returns normally only once all 18 views were found and cast.
    target.tvUserMobile = (android.widget.TextView) view;
  }

  /**
   * Sets to null exactly the fields inject assigns, so after it any use of those views throws
   * NullPointerException until inject runs again. The target's other fields are untouched.
   */
  public static void reset(com.torvolio.gqt.OrderCourseDetailActivity target) {
    target.btnCancel = null;
    target.tvPresentation = null;
    target.tvPlayerName = null;
    target.tvOrderTime = null;
    target.tvOrderContent = null;
    target.tvOrderNumber = null;
    target.tvOrderStatus = null;
    target.tvItemPrice = null;
    target.mLeftBtn = null;
    target.tvCourseName = null;
    target.tvPlayNumber = null;
    target.tvBuyNumber = null;
    target.tvPlayTime = null;
    target.mTopTitle = null;
    target.tvOrderPrice = null;
    target.tvFacilitatorName = null;
    target.tvPayWay = null;
    target.tvUserMobile = null;
  }
}
