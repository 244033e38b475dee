/*
 * Connects a TeachClassDetailActivity to the views it declares and later disconnects them. inject
 * asks the given ButterKnife.Finder for each view id in the supplied source, one field at a time.
 * As soon as a lookup returns null it throws IllegalStateException naming the id and the field;
 * otherwise it casts the view to the field's declared type and stores it on the target. reset sets
 * the same seventeen fields back to null. Because the lookups run in sequence, a missing view
 * stops inject with the fields before it already assigned and the fields after it untouched.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvolio.gqt.widgets.MyListView;

/**
 * Holds only static methods that write the target's fields directly, so those fields must stay
 * visible in this package and keep these names and types.
 */
public class TeachClassDetailActivity$$ViewInjector {
  /**
   * source is whatever the Finder searches. Nothing here reads the target's state; the method only
   * assigns views to it.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.TeachClassDetailActivity target, Object source) {
    // One local is reused for every lookup; each result is checked and cast before the next lookup
    // overwrites it.
    View view;
    view = finder.findById(source, 2131493061);
    // A null lookup is the only failure checked here, and the message carries both the numeric id
    // and the field name so the absent view can be identified.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493061' for field 'tvPriceInclude' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is checked only at run time, so a view of another class under this id throws
    // ClassCastException here.
    target.tvPriceInclude = (TextView) view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, 2131493056);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493056' for field 'tvTeacherName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTeacherName = (TextView) view;
    view = finder.findById(source, 2131493063);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493063' for field 'viewTeacherInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Fields typed as plain View take the lookup result without a cast, so any view class is
    // accepted.
    target.viewTeacherInfo = view;
    view = finder.findById(source, 2131493060);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493060' for field 'viewAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewAddress = view;
    view = finder.findById(source, 2131493062);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493062' for field 'tvDesc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvDesc = (TextView) view;
    view = finder.findById(source, 2131492958);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492958' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmit = (Button) view;
    view = finder.findById(source, 2131492959);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492959' for field 'imgPhoto' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgPhoto = (ImageView) view;
    view = finder.findById(source, 2131492983);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492983' for field 'tvCourseAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCourseAddress = (TextView) view;
    view = finder.findById(source, 2131493047);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493047' for field 'tvStartTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvStartTime = (TextView) view;
    view = finder.findById(source, 2131492982);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492982' for field 'tvCourseName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCourseName = (TextView) view;
    view = finder.findById(source, 2131493046);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493046' for field 'tvClassName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvClassName = (TextView) view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView) view;
    view = finder.findById(source, 2131493051);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493051' for field 'tvPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPrice = (TextView) view;
    view = finder.findById(source, 2131493152);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493152' for field 'viewBottom' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewBottom = view;
    view = finder.findById(source, 2131493048);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493048' for field 'tvApplyInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvApplyInfo = (TextView) view;
    view = finder.findById(source, 2131492921);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492921' for field 'listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The list view is cast to the custom MyListView, so a view of any other class under this id
    // fails the cast.
    target.listview = (MyListView) view;
  }

  /**
   * Drops every reference set by inject so the views are no longer reachable through the target;
   * it performs no lookups and throws nothing for a non-null target.
   */
  public static void reset(com.torvolio.gqt.TeachClassDetailActivity target) {
    target.tvPriceInclude = null;
    target.mTopTitle = null;
    target.tvTeacherName = null;
    target.viewTeacherInfo = null;
    target.viewAddress = null;
    target.tvDesc = null;
    target.btnSubmit = null;
    target.imgPhoto = null;
    target.tvCourseAddress = null;
    target.tvStartTime = null;
    target.tvCourseName = null;
    target.tvClassName = null;
    target.mLeftBtn = null;
    target.tvPrice = null;
    target.viewBottom = null;
    target.tvApplyInfo = null;
    target.listview = null;
  }
}
