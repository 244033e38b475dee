/*
 * Binds the five widget fields of CityActivity to views found by resource id, and clears them
 * again. inject looks each id up through the given finder in a fixed order, casts the view to the
 * field's widget type and throws IllegalStateException at the first id that yields no view, so
 * fields bound before that point stay set. reset sets the same five fields back to null.
 */
package com.torvolio.gqt;

import android.view.View;

import butterknife.ButterKnife;

public class CityActivity$$ViewInjector {
  /**
   * source is passed unchanged to every findById call; a view of another widget type fails with
   * ClassCastException at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.CityActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.overlay);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493276' for field 'overLay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.overLay = (android.widget.TextView) view;
    view = finder.findById(source, R.id.city_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493274' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (android.widget.ListView) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'tvTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.back = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.sideIndex);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493275' for field 'sideIndex' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sideIndex = (android.widget.LinearLayout) view;
  }

  /**
   * Clears exactly the fields inject sets and nothing else on target.
   */
  public static void reset(com.torvolio.gqt.CityActivity target) {
    target.overLay = null;
    target.listView = null;
    target.tvTitle = null;
    target.back = null;
    target.sideIndex = null;
  }
}
