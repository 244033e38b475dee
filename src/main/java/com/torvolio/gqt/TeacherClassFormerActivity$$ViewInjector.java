/*
 * Connects a TeacherClassFormerActivity to its title, back button and two tab buttons, and clears
 * them again. inject looks up four view ids in the source through the ButterKnife.Finder. It
 * throws IllegalStateException naming the id and field when one is absent, and otherwise casts and
 * stores the view; reset nulls the same four fields.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TeacherClassFormerActivity$$ViewInjector {
  /**
   * A missing view stops inject at that point, leaving earlier fields set and later ones
   * unchanged.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.TeacherClassFormerActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView) view;
    view = finder.findById(source, 2131493184);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493184' for field 'btnStart' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnStart = (Button) view;
    view = finder.findById(source, 2131493185);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493185' for field 'btnEnd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnEnd = (Button) view;
  }

  /**
   * Only the injected fields are cleared; id and the static instance are left as they are.
   */
  public static void reset(com.torvolio.gqt.TeacherClassFormerActivity target) {
    target.mTopTitle = null;
    target.mLeftBtn = null;
    target.btnStart = null;
    target.btnEnd = null;
  }
}
