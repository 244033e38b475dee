/*
 * Binds the eight views of the course purchase result screen to fields of
 * CourseOrderPayResultActivity, and clears them again. inject looks up each id in source through
 * the Finder, stops with an IllegalStateException naming the id and field when a lookup returns
 * null, and casts each found view to its field's widget type. reset nulls the same eight fields,
 * so a view added to one method must be added to the other as well.
 */
package com.torvolio.gqt;

import android.view.View;

import butterknife.ButterKnife;

public class CourseOrderPayResultActivity$$ViewInjector {
  /**
   * Lookups run in the order written, so the first missing id aborts the call. Fields assigned
   * before it stay set and the later ones keep their old values. A view whose id matches but whose
   * widget type differs fails the cast with a ClassCastException instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.CourseOrderPayResultActivity target, Object source) {
    // One local is reused for every lookup; each null check guards only the lookup directly before
    // it.
    View view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.top_title_view + "' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.product_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.product_name + "' for field 'tvName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvName = (android.widget.TextView) view;
    view = finder.findById(source, R.id.btn_home);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_home + "' for field 'btnHome' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnHome = (android.widget.Button) view;
    view = finder.findById(source, R.id.play_number);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.play_number + "' for field 'tvNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNumber = (android.widget.TextView) view;
    view = finder.findById(source, R.id.play_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.play_date + "' for field 'tvPlayDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPlayDate = (android.widget.TextView) view;
    view = finder.findById(source, R.id.player_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.player_name + "' for field 'tvPlayerName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPlayerName = (android.widget.TextView) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.top_left_btn + "' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.btn_detail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_detail + "' for field 'btnDetail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnDetail = (android.widget.Button) view;
  }

  /**
   * Drops every view reference the activity got from inject. It does not check that inject ran
   * first, and after it any use of these fields throws a NullPointerException.
   */
  public static void reset(com.torvolio.gqt.CourseOrderPayResultActivity target) {
    target.mTopTitle = null;
    target.tvName = null;
    target.btnHome = null;
    target.tvNumber = null;
    target.tvPlayDate = null;
    target.tvPlayerName = null;
    target.mLeftBtn = null;
    target.btnDetail = null;
  }
}
