/*
 * Binds six views of the enterprise customization screen to fields of CustomizationActivity, and
 * nulls them again in reset. Each id is looked up in source through the Finder, a null result
 * stops with an IllegalStateException naming the id and field, and the view is cast to its field
 * type. The pager indicator comes from the viewpagerindicator library and the pager from the
 * support library.
 */
package com.torvolio.gqt;

import android.view.View;

import butterknife.ButterKnife;

public class CustomizationActivity$$ViewInjector {
  /**
   * The first missing id aborts the call, leaving earlier fields set and later ones unchanged.
   * Both inject and reset list the same six fields; keep them in step when the layout changes.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.CustomizationActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.top_left_btn + "' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.viewpager_indicator);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.viewpager_indicator + "' for field 'mPagerIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPagerIndicator = (com.viewpagerindicator.CirclePageIndicator) view;
    view = finder.findById(source, R.id.gridview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.gridview + "' for field 'mGridView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mGridView = (android.widget.GridView) view;
    view = finder.findById(source, R.id.viewpager_defult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.viewpager_defult + "' for field 'imgDefault' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgDefault = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.top_title_view + "' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.viewpager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.viewpager + "' for field 'mViewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mViewPager = (android.support.v4.view.ViewPager) view;
  }

  /**
   * Clears every field inject set. Afterwards the activity's pager timer and callbacks must not
   * touch these views.
   */
  public static void reset(com.torvolio.gqt.CustomizationActivity target) {
    target.mLeftBtn = null;
    target.mPagerIndicator = null;
    target.mGridView = null;
    target.imgDefault = null;
    target.mTopTitle = null;
    target.mViewPager = null;
  }
}
