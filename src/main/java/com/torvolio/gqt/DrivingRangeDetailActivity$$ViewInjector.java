/*
 * Binds the views of the driving range detail screen to the activity's fields, and clears them
 * again. inject looks up each view by integer id through the given finder in the source. As soon
 * as a view is missing it throws IllegalStateException naming the id and the field; otherwise it
 * casts the view to the field's type. reset sets each of those ten fields back to null. The
 * lookups run in order, so a missing view leaves the fields before it assigned and the ones after
 * it untouched.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DrivingRangeDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.DrivingRangeDetailActivity target, Object source) {
    View view;
    // Each lookup reuses the single view local. A null result stops injection at once, so the cast
    // below only ever sees a found view; a view of another class would fail at the cast with
    // ClassCastException.
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView) view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, 2131492921);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492921' for field 'mPullToRefreshListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPullToRefreshListView = (PullToRefreshListView) view;
    view = finder.findById(source, 2131492983);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492983' for field 'tvCourseAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCourseAddress = (TextView) view;
    view = finder.findById(source, 2131492892);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492892' for field 'imgPicture' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgPicture = (ImageView) view;
    view = finder.findById(source, 2131492923);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492923' for field 'mRightBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRightBtn = (ImageView) view;
    view = finder.findById(source, 2131492984);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492984' for field 'imgCall' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgCall = (ImageView) view;
    view = finder.findById(source, 2131492985);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492985' for field 'ratingBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ratingBar = (RatingBar) view;
    view = finder.findById(source, 2131493031);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493031' for field 'tvEvaluationNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEvaluationNumber = (TextView) view;
    view = finder.findById(source, 2131493034);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493034' for field 'ratingBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // ratingBarView is kept as a plain View with no cast, so any view type with this id is
    // accepted.
    target.ratingBarView = view;
  }

  /**
   * Drops the activity's references to the views that inject assigned, so the target no longer
   * holds them. The fields read as null until inject runs again.
   */
  public static void reset(com.torvolio.gqt.DrivingRangeDetailActivity target) {
    target.mLeftBtn = null;
    target.mTopTitle = null;
    target.mPullToRefreshListView = null;
    target.tvCourseAddress = null;
    target.imgPicture = null;
    target.mRightBtn = null;
    target.imgCall = null;
    target.ratingBar = null;
    target.tvEvaluationNumber = null;
    target.ratingBarView = null;
  }
}
