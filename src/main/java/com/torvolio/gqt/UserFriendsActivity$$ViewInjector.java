/*
 * Binds the five widgets of a UserFriendsActivity to its fields and clears them again. inject
 * looks up each id through the ButterKnife Finder on the given source. The first id that is not
 * found throws an IllegalStateException naming the field, and fields set before that failure keep
 * their views. reset nulls all five fields.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UserFriendsActivity$$ViewInjector {
  /**
   * Each step finds the id, fails if it is absent, then casts to the field's declared widget type.
   * A view of the wrong type under a matching id throws ClassCastException instead.
   */
  public static void inject(ButterKnife.Finder finder, UserFriendsActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492924" + "' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    
    view = finder.findById(source, R.id.btn_add);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492994" + "' for field 'btnAdd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnAdd = (Button) view;
    
    view = finder.findById(source, R.id.user_player_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493123" + "' for field 'edtPlayName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtPlayName = (EditText) view;
    
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492922" + "' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView) view;
    
    view = finder.findById(source, R.id.listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492921" + "' for field 'lvFriends' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvFriends = (ListView) view;
  }

  /**
   * After this, the target's view fields are null until inject runs again.
   */
  public static void reset(UserFriendsActivity target) {
    target.mTopTitle = null;
    target.btnAdd = null;
    target.edtPlayName = null;
    target.mLeftBtn = null;
    target.lvFriends = null;
  }
}
