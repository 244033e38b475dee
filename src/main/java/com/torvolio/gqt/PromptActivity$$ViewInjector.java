/*
 * Connects PromptActivity to its pager and page indicator. inject looks up each id through the
 * finder, throws IllegalStateException if a view is missing, and casts it into the target field.
 * reset nulls both fields so the activity no longer holds the views.
 */
package com.torvolio.gqt;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

public class PromptActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.PromptActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131493072);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493072' for field 'mViewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mViewPager = (ViewPager)view;
    view = finder.findById(source, 2131492880);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492880' for field 'indicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.indicator = (CirclePageIndicator)view;
  }

  public static void reset(com.torvolio.gqt.PromptActivity target) {
    // reset only clears the references and does not touch the views themselves.
    target.mViewPager = null;
    target.indicator = null;
  }
}
