/*
 * Connects MainFragment's view fields to the views in a layout and disconnects them again. inject
 * asks the finder for each resource id under source. When a lookup returns null it stops with an
 * IllegalStateException naming the field; otherwise it casts the view to the field's type and
 * stores it. reset sets the same fourteen fields back to null, so after it runs the fragment holds
 * no view references.
 */
package com.torvolio.gqt.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.torvolio.gqt.R;
import com.torvolio.gqt.widgets.MyListView;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Holds only static methods; it can write MainFragment's fields directly because they are
 * package-private and this class is in the same package.
 */
public class MainFragment$$ViewInjector {
  /**
   * Lookups run one after another, so if a later id is missing, the fields assigned before the
   * throw stay set and the rest keep their previous values. MainFragment passes its inflated root
   * view as source.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.fragment.MainFragment target, Object source) {
    // Reused for every lookup; each result is checked and stored before the next call overwrites
    // it.
    View view;
    view = finder.findById(source, R.id.course);
    // Every view here is required, so a null result ends injection at once instead of leaving this
    // field null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492882' for field 'imgCourse' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view found under this id but of another class fails here with ClassCastException, not with
    // the missing-view error.
    target.imgCourse = (ImageView) view;
    view = finder.findById(source, R.id.img_adv_ten);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493200' for field 'imgAdvTen' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgAdvTen = (ImageView) view;
    view = finder.findById(source, R.id.img_adv_nine);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493198' for field 'imgAdvNine' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgAdvNine = (ImageView) view;
    view = finder.findById(source, R.id.trainer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492885' for field 'imgTeacher' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTeacher = (ImageView) view;
    view = finder.findById(source, R.id.view_one_yuan);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493138' for field 'viewOneYuan' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Stored without a cast because viewOneYuan is declared as a plain View, so any view type is
    // accepted; viewCustomization below works the same way.
    target.viewOneYuan = view;
    view = finder.findById(source, R.id.listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492921' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires the layout to use MyListView itself under this id, not a plain ListView.
    target.listView = (MyListView) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView) view;
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493188' for field 'mPullRefreshScrollView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPullRefreshScrollView = (PullToRefreshLayout) view;
    view = finder.findById(source, R.id.indoor_ball_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492884' for field 'imgIndoorBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgIndoorBar = (ImageView) view;
    view = finder.findById(source, R.id.view_customization);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493195' for field 'viewCustomization' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewCustomization = view;
    view = finder.findById(source, R.id.viewpager_indicator);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492880' for field 'mPagerIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPagerIndicator = (CirclePageIndicator) view;
    view = finder.findById(source, R.id.viewpager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492881' for field 'mViewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mViewPager = (ViewPager) view;
    view = finder.findById(source, R.id.driving_range);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492883' for field 'imgDrivingRange' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgDrivingRange = (ImageView) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
  }

  /**
   * Clears exactly the fields inject sets and does no lookups, so it cannot throw for a missing
   * view; any fragment code that touches these fields afterwards will meet null until inject runs
   * again.
   */
  public static void reset(com.torvolio.gqt.fragment.MainFragment target) {
    target.imgCourse = null;
    target.imgAdvTen = null;
    target.imgAdvNine = null;
    target.imgTeacher = null;
    target.viewOneYuan = null;
    target.listView = null;
    target.mLeftBtn = null;
    target.mPullRefreshScrollView = null;
    target.imgIndoorBar = null;
    target.viewCustomization = null;
    target.mPagerIndicator = null;
    target.mViewPager = null;
    target.imgDrivingRange = null;
    target.mTopTitle = null;
  }
}
