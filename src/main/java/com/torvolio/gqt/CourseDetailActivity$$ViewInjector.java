/*
 * Binds twelve view fields of CourseDetailActivity, among them the pull-to-refresh layout, the
 * rating bar, the date grid and the tee time list. It looks up each numeric id through the
 * ButterKnife finder on the given source and casts the view to the field's type. Every view is
 * required. The first missing id throws an IllegalStateException naming the id and field, and
 * binding stops with the earlier fields set and the later ones unset. reset sets all twelve fields
 * back to null, so the activity no longer holds its views after it has been torn down.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.torvolio.gqt.widgets.MyListView;

public class CourseDetailActivity$$ViewInjector {
  /**
   * Each lookup reuses the local view variable. The order of the steps matters only for which
   * fields are set when a lookup throws partway through. A view found under an id but of another
   * class fails at the cast with ClassCastException rather than IllegalStateException.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.CourseDetailActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131493031);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493031' for field 'tvEvaluationNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEvaluationNumber = (TextView) view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView) view;
    view = finder.findById(source, 2131492888);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492888' for field 'mPullRefreshScrollView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The pull-to-refresh container is cast to PullToRefreshLayout; the activity registers itself
    // on it as the refresh listener.
    target.mPullRefreshScrollView = (PullToRefreshLayout) view;
    view = finder.findById(source, 2131492985);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492985' for field 'ratingBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ratingBar = (RatingBar) view;
    view = finder.findById(source, 2131492984);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492984' for field 'imgCall' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgCall = (ImageView) view;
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
    view = finder.findById(source, 2131492921);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492921' for field 'myListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.myListView = (MyListView) view;
    view = finder.findById(source, 2131493037);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493037' for field 'tvCurrentDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCurrentDate = (TextView) view;
    view = finder.findById(source, 2131492864);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492864' for field 'gvDateChose' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gvDateChose = (GridView) view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, 2131493034);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493034' for field 'viewratingbar' was not found. If this view is optional add '@Optional' annotation.");
    }
    // viewratingbar is declared as a plain View, so any view found under this id is accepted
    // without a cast; the activity only sets a click listener on it.
    target.viewratingbar = view;
  }

  /**
   * Clears exactly the twelve fields that inject assigns and nothing else on the target.
   */
  public static void reset(com.torvolio.gqt.CourseDetailActivity target) {
    target.tvEvaluationNumber = null;
    target.mLeftBtn = null;
    target.mPullRefreshScrollView = null;
    target.ratingBar = null;
    target.imgCall = null;
    target.imgPicture = null;
    target.mRightBtn = null;
    target.myListView = null;
    target.tvCurrentDate = null;
    target.gvDateChose = null;
    target.mTopTitle = null;
    target.viewratingbar = null;
  }
}
