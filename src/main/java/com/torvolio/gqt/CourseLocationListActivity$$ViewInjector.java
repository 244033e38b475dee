/*
 * Binds the views of CourseLocationListActivity's layout to its fields, and clears them again.
 * inject looks up each id through the ButterKnife Finder on the given source. When a lookup
 * returns null it fails at once with an IllegalStateException that names the field; otherwise it
 * casts the view and stores it on the target. reset sets the same fields back to null. inject must
 * run before the activity touches any of these fields, because they stay null until they are
 * assigned here.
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
 * Keeps no state of its own; everything is written onto the target passed in to each static
 * method.
 */
public class CourseLocationListActivity$$ViewInjector {
  /**
   * Fields are assigned one at a time in this order, so if a later id is missing, the exception
   * leaves the earlier fields set and the rest null. The casts are not checked against the layout:
   * a view with the right id but another class, such as a TextView under R.id.btn_search, throws
   * ClassCastException instead of the IllegalStateException used for a missing view. source goes
   * to the Finder as it is, and the Finder decides how to search it.
   */
  public static void inject(ButterKnife.Finder finder, final CourseLocationListActivity target, Object source) {
    // One local is reused for every lookup; it only carries each result from findById to its null
    // check and cast.
    View view;
    view = finder.findById(source, R.id.course_nearest);
    if (view == null) {
      // The message gives both the numeric id and the field, and points to @Optional as the way to
      // allow a missing view; no lookup here takes that route, so every one of these views is
      // required.
      throw new IllegalStateException("Required view with id '" + R.id.course_nearest + "' for field 'imgCourseNearest' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgCourseNearest = (ImageView) view;
    view = finder.findById(source, R.id.text_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.text_price + "' for field 'tvPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPrice = (TextView) view;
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
    view = finder.findById(source, R.id.btn_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_search + "' for field 'btnSearch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSearch = (ImageView) view;
    view = finder.findById(source, R.id.view_location);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.view_location + "' for field 'viewLocation' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Stored without a cast, so a view of any class under this id is accepted; the same holds for
    // viewEvaluation and viewPrice.
    target.viewLocation = view;
    view = finder.findById(source, R.id.view_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.view_evaluation + "' for field 'viewEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewEvaluation = view;
    view = finder.findById(source, R.id.text_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.text_evaluation + "' for field 'tvEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEvaluation = (TextView) view;
    view = finder.findById(source, R.id.top_right_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.top_right_btn + "' for field 'mRightBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRightBtn = (ImageView) view;
    view = finder.findById(source, R.id.user_location);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_location + "' for field 'tvUserLocation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvUserLocation = (TextView) view;
    view = finder.findById(source, R.id.view_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.view_price + "' for field 'viewPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPrice = view;
    view = finder.findById(source, R.id.listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.listview + "' for field 'mPullToRefreshListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires the listview id to be the pull-to-refresh wrapper itself, not the inner
    // ListView that the activity later takes from it.
    target.mPullToRefreshListView = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.viewpager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.viewpager + "' for field 'mViewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The pager and its indicator are both required, so a layout without the banner fails here
    // rather than later, when initViewPager uses them.
    target.mViewPager = (ViewPager) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.top_title_view + "' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, R.id.course_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.course_evaluation + "' for field 'imgEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgEvaluation = (ImageView) view;
    view = finder.findById(source, R.id.viewpager_indicator);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.viewpager_indicator + "' for field 'mPagerIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPagerIndicator = (CirclePageIndicator) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.top_left_btn + "' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView) view;
    view = finder.findById(source, R.id.btn_clear);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_clear + "' for field 'btnClear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnClear = (ImageView) view;
    view = finder.findById(source, R.id.search_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.search_name + "' for field 'edtName' was not found. If this view is optional add '@Optional' annotation.");
    }
    // edtName is the last lookup, so reaching this assignment means every view above was found.
    target.edtName = (EditText) view;
  }

  /**
   * Clears exactly the fields that inject fills, one for one, without any lookup; code that reads
   * these fields afterwards sees null.
   */
  public static void reset(CourseLocationListActivity target) {
    target.imgCourseNearest = null;
    target.tvPrice = null;
    target.tvNearest = null;
    target.imgCoursePrice = null;
    target.btnSearch = null;
    target.viewLocation = null;
    target.viewEvaluation = null;
    target.tvEvaluation = null;
    target.mRightBtn = null;
    target.tvUserLocation = null;
    target.viewPrice = null;
    target.mPullToRefreshListView = null;
    target.mViewPager = null;
    target.mTopTitle = null;
    target.imgEvaluation = null;
    target.mPagerIndicator = null;
    target.mLeftBtn = null;
    target.btnClear = null;
    target.edtName = null;
  }
}
