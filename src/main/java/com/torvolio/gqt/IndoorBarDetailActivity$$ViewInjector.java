/*
 * Binds the ten view fields of IndoorBarDetailActivity to views found by id, and clears them
 * again. ButterKnife.inject(this) in the activity reaches inject with a Finder and the source to
 * search. Each id is looked up in turn, and a missing view stops the binding with an
 * IllegalStateException that names the id and the field. A found view is cast to the field's
 * declared type before it is assigned, and reset nulls the same fields so the activity no longer
 * holds the views.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class IndoorBarDetailActivity$$ViewInjector
{
  /**
   * Lookups run in a fixed order and stop at the first missing view, so fields earlier in the
   * sequence may already be set when the exception is thrown. A view of the wrong class fails at
   * its cast with ClassCastException instead.
   */
  public static void inject(ButterKnife.Finder finder, IndoorBarDetailActivity target, Object source) {
    View view = finder.findById(source, R.id.ratingbar_view);
    if (view == null) {
      throw new IllegalStateException(new StringBuilder().append("Required view with id '").append(R.id.ratingbar_view).append("' for field 'ratingBarView' was not found. If this view is optional add '@Optional' annotation.").toString());
    }
    // ratingBarView is stored as a plain View with no cast, so any view type with this id is
    // accepted; the activity only uses it as a click target.
    target.ratingBarView = view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException(new StringBuilder().append("Required view with id '").append(R.id.top_title_view).append("' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.").toString());
    }
    target.mTopTitle = ((TextView)view);
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException(new StringBuilder().append("Required view with id '").append(R.id.top_left_btn).append("' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.").toString());
    }
    target.mLeftBtn = ((ImageView)view);
    view = finder.findById(source, R.id.course_adress);
    if (view == null) {
      throw new IllegalStateException(new StringBuilder().append("Required view with id '").append(R.id.course_adress).append("' for field 'tvCourseAddress' was not found. If this view is optional add '@Optional' annotation.").toString());
    }
    target.tvCourseAddress = ((TextView)view);
    view = finder.findById(source, R.id.listview);
    if (view == null) {
      throw new IllegalStateException(new StringBuilder().append("Required view with id '").append(R.id.listview).append("' for field 'mPullToRefreshListView' was not found. If this view is optional add '@Optional' annotation.").toString());
    }
    // Only the pull-to-refresh wrapper is bound here; the inner ListView is not part of this
    // binding and is fetched later by the activity.
    target.mPullToRefreshListView = ((PullToRefreshListView)view);
    view = finder.findById(source, R.id.evaluation_number);
    if (view == null) {
      throw new IllegalStateException(new StringBuilder().append("Required view with id '").append(R.id.evaluation_number).append("' for field 'tvEvaluationNumber' was not found. If this view is optional add '@Optional' annotation.").toString());
    }
    target.tvEvaluationNumber = ((TextView)view);
    view = finder.findById(source, R.id.course_call);
    if (view == null) {
      throw new IllegalStateException(new StringBuilder().append("Required view with id '").append(R.id.course_call).append("' for field 'imgCall' was not found. If this view is optional add '@Optional' annotation.").toString());
    }
    target.imgCall = ((ImageView)view);
    view = finder.findById(source, R.id.top_right_btn);
    if (view == null) {
      throw new IllegalStateException(new StringBuilder().append("Required view with id '").append(R.id.top_right_btn).append("' for field 'mRightBtn' was not found. If this view is optional add '@Optional' annotation.").toString());
    }
    target.mRightBtn = ((ImageView)view);
    view = finder.findById(source, R.id.picture_view);
    if (view == null) {
      throw new IllegalStateException(new StringBuilder().append("Required view with id '").append(R.id.picture_view).append("' for field 'imgPicture' was not found. If this view is optional add '@Optional' annotation.").toString());
    }
    target.imgPicture = ((ImageView)view);
    view = finder.findById(source, R.id.ratingbar);
    if (view == null) {
      throw new IllegalStateException(new StringBuilder().append("Required view with id '").append(R.id.ratingbar).append("' for field 'ratingBar' was not found. If this view is optional add '@Optional' annotation.").toString());
    }
    target.ratingBar = ((RatingBar)view);
  }

  /**
   * Sets every field that inject assigns back to null; after this the activity must not touch
   * those fields until inject runs again.
   */
  public static void reset(IndoorBarDetailActivity target) {
    target.ratingBarView = null;
    target.mTopTitle = null;
    target.mLeftBtn = null;
    target.tvCourseAddress = null;
    target.mPullToRefreshListView = null;
    target.tvEvaluationNumber = null;
    target.imgCall = null;
    target.mRightBtn = null;
    target.imgPicture = null;
    target.ratingBar = null;
  }
}
