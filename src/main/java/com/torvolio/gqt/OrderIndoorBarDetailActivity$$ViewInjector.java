/*
 * Binds the views of the order detail screen to the fields of an OrderIndoorBarDetailActivity and
 * clears them again. inject looks up sixteen numeric ids through the finder in source, stops with
 * IllegalStateException at the first one that is absent, and casts each found view to its field's
 * type. reset sets the same sixteen fields back to null. ButterKnife.inject(this) in the
 * activity's onCreate is the call that reaches inject, so every field is filled before the
 * activity reads any of them.
 */
package com.torvolio.gqt;

import android.view.View;

import butterknife.ButterKnife;

public class OrderIndoorBarDetailActivity$$ViewInjector {
  /**
   * Works field by field in a fixed order. If a lookup fails partway, the fields earlier in the
   * order are already set and the later ones keep whatever they held. The finder decides how
   * source is searched; target only receives the views.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.OrderIndoorBarDetailActivity target, Object source) {
    // One local is reused for every lookup, and each assignment below reads it right after its own
    // null check.
    View view;
    view = finder.findById(source, 2131492924);
    // Every view here is required. A missing id ends injection with a message that names both the
    // id and the field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is only checked at runtime, so a view of another class under this id throws
    // ClassCastException rather than the IllegalStateException above.
    target.mTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (android.widget.ImageView) view;
    view = finder.findById(source, 2131492958);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492958' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmit = (android.widget.Button) view;
    view = finder.findById(source, 2131493141);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493141' for field 'tvOrderPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderPrice = (android.widget.TextView) view;
    view = finder.findById(source, 2131492983);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492983' for field 'tvCourseAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCourseAddress = (android.widget.TextView) view;
    view = finder.findById(source, 2131493151);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493151' for field 'tvPayWay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPayWay = (android.widget.TextView) view;
    view = finder.findById(source, 2131493126);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493126' for field 'tvPlayDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPlayDate = (android.widget.TextView) view;
    view = finder.findById(source, 2131493173);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493173' for field 'tvItemPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvItemPrice = (android.widget.TextView) view;
    view = finder.findById(source, 2131493168);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493168' for field 'lvUsed' was not found. If this view is optional add '@Optional' annotation.");
    }
    // lvUsed and lvUnused take the app's own MyListView type, so the layout must hold that class,
    // not a plain ListView, under these ids.
    target.lvUsed = (com.torvolio.gqt.widgets.MyListView) view;
    view = finder.findById(source, 2131493149);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493149' for field 'tvOrderStatus' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderStatus = (android.widget.TextView) view;
    view = finder.findById(source, 2131492937);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492937' for field 'tvBuyNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvBuyNumber = (android.widget.TextView) view;
    view = finder.findById(source, 2131493166);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493166' for field 'tvOrderName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderName = (android.widget.TextView) view;
    view = finder.findById(source, 2131493174);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493174' for field 'tvNote' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNote = (android.widget.TextView) view;
    view = finder.findById(source, 2131493169);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493169' for field 'lvUnused' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvUnused = (com.torvolio.gqt.widgets.MyListView) view;
    view = finder.findById(source, 2131493150);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493150' for field 'tvOrderTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderTime = (android.widget.TextView) view;
    view = finder.findById(source, 2131492999);
    if (view == null) {
      // This is the last required view; only once it is found has every field of the target been
      // set.
      throw new IllegalStateException("Required view with id '2131492999' for field 'tvOrderNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderNumber = (android.widget.TextView) view;
  }

  /**
   * Drops every reference that inject set, so the target stops holding the views. It touches no
   * other field and never checks whether inject ran first.
   */
  public static void reset(com.torvolio.gqt.OrderIndoorBarDetailActivity target) {
    target.mTopTitle = null;
    target.mLeftBtn = null;
    target.btnSubmit = null;
    target.tvOrderPrice = null;
    target.tvCourseAddress = null;
    target.tvPayWay = null;
    target.tvPlayDate = null;
    target.tvItemPrice = null;
    target.lvUsed = null;
    target.tvOrderStatus = null;
    target.tvBuyNumber = null;
    target.tvOrderName = null;
    target.tvNote = null;
    target.lvUnused = null;
    target.tvOrderTime = null;
    target.tvOrderNumber = null;
  }
}
