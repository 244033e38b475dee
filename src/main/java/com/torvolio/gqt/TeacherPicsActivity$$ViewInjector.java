/*
 * Binds TeacherPicsActivity's pager, title text and back button by id, and throws
 * IllegalStateException at the first one that is missing. reset nulls the same three fields.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvolio.gqt.widgets.HackyViewPager;

public class TeacherPicsActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, TeacherPicsActivity target, Object source)
  {
    View view = finder.findById(source, R.id.view_page);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131493072' for field 'mViewPager' was not found. If this view is optional add '@Optional' annotation.");
    // The field is typed as HackyViewPager, so the view under this id must be of that class or the
    // cast throws.
    target.mViewPager = ((HackyViewPager)view);
    view = finder.findById(source, R.id.top_title_view);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131492924' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    target.tvTopTitle = ((TextView)view);
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131492922' for field 'imgTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    target.imgTopLeft = ((ImageView)view);
  }

  /**
   * Must clear exactly the fields that inject sets, so the activity drops its view references.
   */
  public static void reset(TeacherPicsActivity target)
  {
    target.mViewPager = null;
    target.tvTopTitle = null;
    target.imgTopLeft = null;
  }
}
