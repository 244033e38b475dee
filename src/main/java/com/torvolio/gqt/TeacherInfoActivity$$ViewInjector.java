/*
 * Binds the thirteen view fields of TeacherInfoActivity to views found by id, and clears them
 * again. inject looks up each id through the given finder in the source object, in a fixed order.
 * It stops at the first id that is absent, and it casts each view it finds to the field's declared
 * type before storing it. reset nulls every field that inject sets, so the two methods must stay
 * in step whenever a field is added or removed.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvolio.gqt.widgets.MyListView;

public class TeacherInfoActivity$$ViewInjector
{
  /**
   * The finder decides how a view is located in source, so the same steps work for any source that
   * finder understands. target is the activity whose package-visible fields receive the views.
   */
  public static void inject(ButterKnife.Finder finder, TeacherInfoActivity target, Object source)
  {
    // One local is reused for every lookup, and each result is checked before the cast, so a null
    // never reaches a field.
    View view = finder.findById(source, R.id.par_number);
    // A missing required view stops injection with an IllegalStateException that names the field.
    // Fields assigned before it stay set and the later ones stay untouched.
    if (view == null)
      throw new IllegalStateException("Required view with id '2131493067' for field 'tvParNumber' was not found. If this view is optional add '@Optional' annotation.");
    target.tvParNumber = ((TextView)view);
    view = finder.findById(source, R.id.teacher_sex_age);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131493064' for field 'tvSexAge' was not found. If this view is optional add '@Optional' annotation.");
    target.tvSexAge = ((TextView)view);
    view = finder.findById(source, R.id.teach_year);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131493066' for field 'tvTeachYear' was not found. If this view is optional add '@Optional' annotation.");
    target.tvTeachYear = ((TextView)view);
    view = finder.findById(source, R.id.listview);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131492921' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    // The cast must match the field's type. A view of another class under this id raises
    // ClassCastException here rather than later.
    target.listView = ((MyListView)view);
    view = finder.findById(source, R.id.top_title_view);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    target.mTopTitle = ((TextView)view);
    view = finder.findById(source, R.id.teacher_name);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131493056' for field 'tvTeacherName' was not found. If this view is optional add '@Optional' annotation.");
    target.tvTeacherName = ((TextView)view);
    view = finder.findById(source, R.id.user_pic_view);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131493069' for field 'viewUserPic' was not found. If this view is optional add '@Optional' annotation.");
    // This field is a plain View, so no cast is needed and any view type under this id is
    // accepted.
    target.viewUserPic = view;
    view = finder.findById(source, R.id.teacher_level);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131493054' for field 'tvLevel' was not found. If this view is optional add '@Optional' annotation.");
    target.tvLevel = ((TextView)view);
    view = finder.findById(source, R.id.gridview);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131492864' for field 'gvTeacherPhoto' was not found. If this view is optional add '@Optional' annotation.");
    target.gvTeacherPhoto = ((GridView)view);
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    target.mLeftBtn = ((ImageView)view);
    view = finder.findById(source, R.id.user_photo);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131492959' for field 'imgPhoto' was not found. If this view is optional add '@Optional' annotation.");
    target.imgPhoto = ((ImageView)view);
    view = finder.findById(source, R.id.teacher_school);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131493065' for field 'tvSchool' was not found. If this view is optional add '@Optional' annotation.");
    target.tvSchool = ((TextView)view);
    view = finder.findById(source, R.id.view_class_former);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131493070' for field 'viewClassFormer' was not found. If this view is optional add '@Optional' annotation.");
    target.viewClassFormer = view;
  }

  /**
   * Nulls each field set by inject so the activity no longer holds the views. The order mirrors
   * inject's assignments.
   */
  public static void reset(TeacherInfoActivity target)
  {
    target.tvParNumber = null;
    target.tvSexAge = null;
    target.tvTeachYear = null;
    target.listView = null;
    target.mTopTitle = null;
    target.tvTeacherName = null;
    target.viewUserPic = null;
    target.tvLevel = null;
    target.gvTeacherPhoto = null;
    target.mLeftBtn = null;
    target.imgPhoto = null;
    target.tvSchool = null;
    target.viewClassFormer = null;
  }
}
