/*
 * Looks up each view that TeacherLocationListActivity needs, by resource id through the
 * ButterKnife Finder, and assigns it to the matching field; reset later clears those fields.
 * inject handles the ids one after another, so if any lookup returns null it throws
 * IllegalStateException at once. The fields assigned before that point stay set and the rest stay
 * untouched. The same nineteen fields are assigned in inject and nulled in reset, so a field added
 * to one method must be added to the other.
 */
package com.torvolio.gqt;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Holds no state of its own: both static methods act only on the activity instance passed in as
 * target.
 */
public class TeacherLocationListActivity$$ViewInjector {
  /**
   * source is the object the Finder searches, such as the activity itself when called through
   * ButterKnife.inject(this). The one local view is reused for every lookup, and each value is
   * checked and stored before the next lookup replaces it.
   */
  public static void inject(ButterKnife.Finder finder, final TeacherLocationListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.search_name);
    // Every view here is required, so a layout missing any of these ids fails here rather than
    // leaving a null field. The message names both the numeric id and the field to help trace
    // which layout entry is absent.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492896" + "' for field 'edtName' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout declares this id with a compatible class; a different widget
    // type fails with ClassCastException instead of IllegalStateException.
    target.edtName = (android.widget.EditText) view;
    view = finder.findById(source, R.id.teach_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493044" + "' for field 'imgEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgEvaluation = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.viewpager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492881" + "' for field 'mViewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mViewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findById(source, R.id.user_location);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492894" + "' for field 'tvUserLocation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvUserLocation = (android.widget.TextView) view;
    view = finder.findById(source, R.id.text_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492901" + "' for field 'tvEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEvaluation = (android.widget.TextView) view;
    view = finder.findById(source, R.id.text_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492900" + "' for field 'tvPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPrice = (android.widget.TextView) view;
    view = finder.findById(source, R.id.viewpager_indicator);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492880" + "' for field 'mPagerIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    // CirclePageIndicator and PullToRefreshListView come from third-party view libraries, so the
    // layout must use those exact classes for these ids.
    target.mPagerIndicator = (com.viewpagerindicator.CirclePageIndicator) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492924" + "' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.view_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493015" + "' for field 'viewEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    // viewEvaluation, viewTime and viewPrice are stored as plain View with no cast, so any widget
    // type is accepted for those ids.
    target.viewEvaluation = view;
    view = finder.findById(source, R.id.top_right_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492923" + "' for field 'mRightBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRightBtn = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.text_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493041" + "' for field 'tvTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTime = (android.widget.TextView) view;
    view = finder.findById(source, R.id.teach_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493043" + "' for field 'imgTeachPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTeachPrice = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.view_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493139" + "' for field 'viewTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewTime = view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492922" + "' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492921" + "' for field 'mPullToRefreshListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPullToRefreshListView = (com.handmark.pulltorefresh.library.PullToRefreshListView) view;
    view = finder.findById(source, R.id.view_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493016" + "' for field 'viewPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPrice = view;
    view = finder.findById(source, R.id.btn_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492895" + "' for field 'btnSearch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSearch = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.teach_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493042" + "' for field 'imgTeachTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTeachTime = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.btn_clear);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492897" + "' for field 'btnClear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnClear = (android.widget.ImageView) view;
  }

  /**
   * Sets every field that inject fills back to null, so the activity keeps no references to the
   * old view hierarchy; it does not touch listView, which inject never sets.
   */
  public static void reset(TeacherLocationListActivity target) {
    target.edtName = null;
    target.imgEvaluation = null;
    target.mViewPager = null;
    target.tvUserLocation = null;
    target.tvEvaluation = null;
    target.tvPrice = null;
    target.mPagerIndicator = null;
    target.mTopTitle = null;
    target.viewEvaluation = null;
    target.mRightBtn = null;
    target.tvTime = null;
    target.imgTeachPrice = null;
    target.viewTime = null;
    target.mLeftBtn = null;
    target.mPullToRefreshListView = null;
    target.viewPrice = null;
    target.btnSearch = null;
    target.imgTeachTime = null;
    target.btnClear = null;
  }
}
