/*
 * Binds the six widgets of a TeeTimePlayerActivity to its fields and clears them again. inject
 * looks up each id through the ButterKnife Finder on the given source. It must run once the layout
 * holding these ids is in place. The first id that cannot be found stops binding with an
 * IllegalStateException, and fields assigned before that failure stay set. reset nulls the same
 * six fields.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TeeTimePlayerActivity$$ViewInjector {
  /**
   * Each lookup follows the same steps: find the id on source, stop if absent, then cast the view
   * to the field's widget type. A view of another type under the same id fails the cast with a
   * ClassCastException instead of the friendlier message.
   */
  public static void inject(ButterKnife.Finder finder, TeeTimePlayerActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.top_title_view);
    // A missing view counts as an error because none of these fields is marked optional. The
    // message names the field so the broken id can be traced to the layout.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492924" + "' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    
    view = finder.findById(source, R.id.listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492921" + "' for field 'lvFriends' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvFriends = (ListView) view;
    
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492922" + "' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView) view;
    
    view = finder.findById(source, R.id.user_player_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493123" + "' for field 'edtPlayName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtPlayName = (EditText) view;
    
    view = finder.findById(source, R.id.btn_add);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492994" + "' for field 'btnAdd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnAdd = (Button) view;
    
    view = finder.findById(source, R.id.btn_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131492958" + "' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmit = (Button) view;
  }

  /**
   * Drops every reference set by inject. After reset, any use of these fields on the target throws
   * a NullPointerException until inject runs again.
   */
  public static void reset(TeeTimePlayerActivity target) {
    target.mTopTitle = null;
    target.lvFriends = null;
    target.mLeftBtn = null;
    target.edtPlayName = null;
    target.btnAdd = null;
    target.btnSubmit = null;
  }
}
