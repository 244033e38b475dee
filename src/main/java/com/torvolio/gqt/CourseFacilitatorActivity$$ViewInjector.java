/*
 * Binds the five view fields of CourseFacilitatorActivity from a view source and clears them
 * again. inject looks up each id through the ButterKnife Finder, throws an IllegalStateException
 * naming the field if a view is absent, and casts the view to the field's widget type. reset nulls
 * the same five fields. Fields are filled one after another, so a missing view leaves the fields
 * before it already set.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CourseFacilitatorActivity$$ViewInjector {
  /**
   * The layout must already be on source. A view of another widget type at an id fails at the cast
   * with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.CourseFacilitatorActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131493126);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493126' for field 'tvPlayDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPlayDate = (TextView) view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, 2131492982);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492982' for field 'tvCourseName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCourseName = (TextView) view;
    view = finder.findById(source, 2131492921);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492921' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (ListView) view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView) view;
  }

  /**
   * Drops the five view references the target holds, in the same set that inject fills.
   */
  public static void reset(com.torvolio.gqt.CourseFacilitatorActivity target) {
    target.tvPlayDate = null;
    target.mTopTitle = null;
    target.tvCourseName = null;
    target.mListView = null;
    target.mLeftBtn = null;
  }
}
