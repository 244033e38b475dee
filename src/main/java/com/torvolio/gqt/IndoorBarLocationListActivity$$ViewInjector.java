/*
 * Binds the activity's view fields to the views in its layout, and later clears them. inject looks
 * up each field's view by resource id through the ButterKnife Finder. It stops with an
 * IllegalStateException at the first id that gives null; otherwise it casts each view and stores
 * it directly in the target's field. reset sets every one of those fields back to null. Both
 * methods write the fields from another class, so the target's fields must stay non-private and in
 * the same package. inject must run after the layout holding these ids has been set on the source.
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

public class IndoorBarLocationListActivity$$ViewInjector {
  /**
   * Assigns the fields in a fixed sequence, so when one lookup fails, the fields assigned before
   * it stay set and the later ones are left as they were. The source is the object the Finder
   * searches for the views.
   */
  public static void inject(ButterKnife.Finder finder, final IndoorBarLocationListActivity target, Object source) {
    // One local is reused for every lookup; each result is checked and stored before the next
    // lookup overwrites it.
    View view;
    view = finder.findById(source, R.id.search_name);
    // A null result means the layout has no view with this id; the message names the field, so the
    // missing id can be traced to it.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492896' for field 'edtName' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view under this id is not an EditText, so changing
    // the layout element's type means changing the field's type too.
    target.edtName = (EditText) view;
    view = finder.findById(source, R.id.view_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493016' for field 'viewPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Stored as a plain View with no cast, so any view type in the layout under this id is
    // accepted.
    target.viewPrice = view;
    view = finder.findById(source, R.id.course_nearest);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492898' for field 'imgCourseNearest' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgCourseNearest = (ImageView) view;
    view = finder.findById(source, R.id.view_location);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493017' for field 'viewLocation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewLocation = view;
    view = finder.findById(source, R.id.course_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492916' for field 'imgCoursePrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgCoursePrice = (ImageView) view;
    view = finder.findById(source, R.id.course_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492902' for field 'imgEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgEvaluation = (ImageView) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView) view;
    view = finder.findById(source, R.id.btn_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492895' for field 'btnSearch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSearch = (ImageView) view;
    view = finder.findById(source, R.id.top_right_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492923' for field 'mRightBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRightBtn = (ImageView) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, R.id.view_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493015' for field 'viewEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewEvaluation = view;
    view = finder.findById(source, R.id.text_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492901' for field 'tvEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEvaluation = (TextView) view;
    view = finder.findById(source, R.id.btn_clear);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492897' for field 'btnClear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnClear = (ImageView) view;
    view = finder.findById(source, R.id.viewpager_indicator);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492880' for field 'mPagerIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Must be a CirclePageIndicator, since the activity calls setViewPager and setCurrentItem on
    // it.
    target.mPagerIndicator = (CirclePageIndicator) view;
    view = finder.findById(source, R.id.text_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492900' for field 'tvPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPrice = (TextView) view;
    view = finder.findById(source, R.id.viewpager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492881' for field 'mViewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Cast to the support-library ViewPager, which is the type the activity hands to the
    // indicator.
    target.mViewPager = (ViewPager) view;
    view = finder.findById(source, R.id.user_location);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492894' for field 'tvUserLocation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvUserLocation = (TextView) view;
    view = finder.findById(source, R.id.listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492921' for field 'mPullToRefreshListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Stored as the pull-to-refresh wrapper; the activity takes the inner ListView from it itself,
    // so the inner list is not a field set here.
    target.mPullToRefreshListView = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.text_nearest);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492899' for field 'tvNearest' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNearest = (TextView) view;
  }

  /**
   * Drops every reference inject set, so the target no longer holds the views; any use of these
   * fields after this call gets null.
   */
  public static void reset(IndoorBarLocationListActivity target) {
    target.edtName = null;
    target.viewPrice = null;
    target.imgCourseNearest = null;
    target.viewLocation = null;
    target.imgCoursePrice = null;
    target.imgEvaluation = null;
    target.mLeftBtn = null;
    target.btnSearch = null;
    target.mRightBtn = null;
    target.mTopTitle = null;
    target.viewEvaluation = null;
    target.tvEvaluation = null;
    target.btnClear = null;
    target.mPagerIndicator = null;
    target.tvPrice = null;
    target.mViewPager = null;
    target.tvUserLocation = null;
    target.mPullToRefreshListView = null;
    target.tvNearest = null;
  }
}
