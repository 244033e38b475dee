/*
 * Binds each view field of DrivingRangeLocationListActivity to its layout view, and later clears
 * those fields. inject asks the Finder for one id at a time from source, casts the view to the
 * field's type and stores it on target, while reset nulls the same nineteen fields. A missing id
 * stops binding with an IllegalStateException that names the id and the field, so fields bound
 * before it stay set and the rest stay null. The activity's onCreate reaches inject through
 * ButterKnife.inject(this) after setContentView, which is what makes the ids findable.
 */
package com.torvolio.gqt;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Holds only static methods, and neither method keeps state between calls.
 */
public class DrivingRangeLocationListActivity$$ViewInjector {
  /**
   * Each lookup is null-checked before its cast, so a missing view gives IllegalStateException,
   * while a view of the wrong class fails the cast with ClassCastException instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.DrivingRangeLocationListActivity target, Object source) {
    View view;
    // Lookups run in a fixed order that differs from the field order, so a failure part way
    // through leaves every earlier field assigned and every later one untouched.
    view = finder.findById(source, R.id.text_price);
    if (view == null) {
      // The message carries the numeric resource id rather than its name, plus the field name, to
      // help locate the layout mismatch.
      throw new IllegalStateException("Required view with id '" + R.id.text_price + "' for field 'tvPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPrice = (TextView) view;
    view = finder.findById(source, R.id.viewpager_indicator);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.viewpager_indicator + "' for field 'mPagerIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPagerIndicator = (CirclePageIndicator) view;
    view = finder.findById(source, R.id.user_location);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_location + "' for field 'tvUserLocation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvUserLocation = (TextView) view;
    view = finder.findById(source, R.id.view_location);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.view_location + "' for field 'viewLocation' was not found. If this view is optional add '@Optional' annotation.");
    }
    // viewLocation, viewPrice and viewEvaluation are stored as plain View with no cast, so any
    // view type with these ids is accepted.
    target.viewLocation = view;
    view = finder.findById(source, R.id.viewpager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.viewpager + "' for field 'mViewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mViewPager = (ViewPager) view;
    view = finder.findById(source, R.id.text_nearest);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.text_nearest + "' for field 'tvNearest' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNearest = (TextView) view;
    view = finder.findById(source, R.id.course_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.course_price + "' for field 'imgCoursePrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgCoursePrice = (ImageView) view;
    view = finder.findById(source, R.id.btn_clear);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_clear + "' for field 'btnClear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnClear = (ImageView) view;
    view = finder.findById(source, R.id.top_right_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.top_right_btn + "' for field 'mRightBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRightBtn = (ImageView) view;
    view = finder.findById(source, R.id.view_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.view_evaluation + "' for field 'viewEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewEvaluation = view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.top_title_view + "' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, R.id.view_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.view_price + "' for field 'viewPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPrice = view;
    view = finder.findById(source, R.id.listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.listview + "' for field 'mPullToRefreshListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This field gets the pull-to-refresh wrapper, and the activity later takes the inner ListView
    // from it with getRefreshableView.
    target.mPullToRefreshListView = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.btn_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_search + "' for field 'btnSearch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSearch = (ImageView) view;
    view = finder.findById(source, R.id.search_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.search_name + "' for field 'edtName' was not found. If this view is optional add '@Optional' annotation.");
    }
    // edtName requires an EditText, so a plain TextView with this id fails the cast.
    target.edtName = (EditText) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.top_left_btn + "' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView) view;
    view = finder.findById(source, R.id.course_nearest);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.course_nearest + "' for field 'imgCourseNearest' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgCourseNearest = (ImageView) view;
    view = finder.findById(source, R.id.text_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.text_evaluation + "' for field 'tvEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEvaluation = (TextView) view;
    view = finder.findById(source, R.id.course_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.course_evaluation + "' for field 'imgEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgEvaluation = (ImageView) view;
  }

  /**
   * Nulls every field that inject sets, so target no longer holds views of a discarded layout;
   * each of them reads null until inject runs again.
   */
  public static void reset(com.torvolio.gqt.DrivingRangeLocationListActivity target) {
    target.tvPrice = null;
    target.mPagerIndicator = null;
    target.tvUserLocation = null;
    target.viewLocation = null;
    target.mViewPager = null;
    target.tvNearest = null;
    target.imgCoursePrice = null;
    target.btnClear = null;
    target.mRightBtn = null;
    target.viewEvaluation = null;
    target.mTopTitle = null;
    target.viewPrice = null;
    target.mPullToRefreshListView = null;
    target.btnSearch = null;
    target.edtName = null;
    target.mLeftBtn = null;
    target.imgCourseNearest = null;
    target.tvEvaluation = null;
    target.imgEvaluation = null;
  }
}
