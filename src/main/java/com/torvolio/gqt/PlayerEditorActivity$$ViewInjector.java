/*
 * Binds the six view fields of PlayerEditorActivity from a layout source and clears them again.
 * inject resolves each id with the ButterKnife finder, throws an IllegalStateException naming the
 * field if an id is missing, and casts the view to the field's declared type. reset nulls the same
 * six fields so the activity drops its view references.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PlayerEditorActivity$$ViewInjector {
  /**
   * Lookups run in field order; a failure part-way leaves the earlier fields assigned and the
   * later ones untouched.
   */
  public static void inject(ButterKnife.Finder finder, final PlayerEditorActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.player_name);
    // Every binding here is required, so any absent id ends injection with this exception instead
    // of leaving a null field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131493120" + "' for field 'edtName' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.edtName = (EditText) view;
    view = finder.findById(source, R.id.top_right_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131492923" + "' for field 'mRightView' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    // top_right_btn is bound as a TextView, so the layout must hold a TextView or subclass there
    // or this cast throws.
    target.mRightView = (TextView) view;
    view = finder.findById(source, R.id.btn_delete);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131493122" + "' for field 'btnDelete' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.btnDelete = (Button) view;
    view = finder.findById(source, R.id.btn_clear);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131492897" + "' for field 'imgClear' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    // btn_clear is cast to ImageView, so a Button with this id would throw ClassCastException
    // here.
    target.imgClear = (ImageView) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131492924" + "' for field 'mTopTitle' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131492922" + "' for field 'mLeftBtn' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.mLeftBtn = (ImageView) view;
  }

  /**
   * Clears exactly the six fields set by inject.
   */
  public static void reset(PlayerEditorActivity target) {
    target.edtName = null;
    target.mRightView = null;
    target.btnDelete = null;
    target.imgClear = null;
    target.mTopTitle = null;
    target.mLeftBtn = null;
  }
}
