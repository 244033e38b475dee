/*
 * Binds the views of a UserInfoActivity to its fields and clears them again. inject looks up
 * sixteen resource ids in the given source through the ButterKnife finder. It throws if any id is
 * missing and casts each result to the field's declared widget type. reset sets the same sixteen
 * fields back to null. inject has to run before the activity touches any of these fields, and a
 * field added to inject also needs a null in reset for the target to drop all of its views.
 */
package com.torvolio.gqt;

import android.view.View;

import butterknife.ButterKnife;

public class UserInfoActivity$$ViewInjector {
  /**
   * Each lookup follows the same three steps: find the id in source, throw an
   * IllegalStateException naming the id and the field when the finder returns null, then assign.
   * Because the checks run in order, a missing view leaves the fields before it already set and
   * those after it untouched. source is whatever object the finder knows how to search.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.UserInfoActivity target, Object source) {
    // One local is reused for every lookup and only holds the latest result until it is cast and
    // stored.
    View view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is unchecked here: if the id resolves to a view of another type, a
    // ClassCastException is thrown instead of the IllegalStateException above.
    target.mLeftBtn = (android.widget.ImageView) view;
    view = finder.findById(source, 2131492989);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492989' for field 'viewUserPhoto' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Fields declared as plain View need no cast, so any view type found at this id is accepted.
    target.viewUserPhoto = view;
    view = finder.findById(source, 2131492959);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492959' for field 'imgPhoto' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgPhoto = (android.widget.ImageView) view;
    view = finder.findById(source, 2131493108);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493108' for field 'viewContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewContent = view;
    view = finder.findById(source, 2131493102);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493102' for field 'viewUserName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewUserName = view;
    view = finder.findById(source, 2131493109);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493109' for field 'imgGlass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgGlass = (android.widget.ImageView) view;
    view = finder.findById(source, 2131492955);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492955' for field 'tvMobile' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvMobile = (android.widget.TextView) view;
    view = finder.findById(source, 2131492960);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492960' for field 'tvName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvName = (android.widget.TextView) view;
    view = finder.findById(source, 2131493103);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493103' for field 'viewUserSex' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewUserSex = view;
    view = finder.findById(source, 2131493186);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493186' for field 'btnLogOut' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnLogOut = (android.widget.Button) view;
    view = finder.findById(source, 2131493105);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493105' for field 'viewPsdSet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPsdSet = view;
    view = finder.findById(source, 2131493106);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493106' for field 'viewUserBirthday' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewUserBirthday = view;
    view = finder.findById(source, 2131493095);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493095' for field 'tvBirthday' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvBirthday = (android.widget.TextView) view;
    view = finder.findById(source, 2131493104);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493104' for field 'viewMobile' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewMobile = view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, 2131493093);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493093' for field 'tvSex' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvSex = (android.widget.TextView) view;
  }

  /**
   * Drops every reference that inject set, so the target no longer holds its views. It does no
   * lookups, so missing views cannot make it fail; only a null target can.
   */
  public static void reset(com.torvolio.gqt.UserInfoActivity target) {
    target.mLeftBtn = null;
    target.viewUserPhoto = null;
    target.imgPhoto = null;
    target.viewContent = null;
    target.viewUserName = null;
    target.imgGlass = null;
    target.tvMobile = null;
    target.tvName = null;
    target.viewUserSex = null;
    target.btnLogOut = null;
    target.viewPsdSet = null;
    target.viewUserBirthday = null;
    target.tvBirthday = null;
    target.viewMobile = null;
    target.mTopTitle = null;
    target.tvSex = null;
  }
}
