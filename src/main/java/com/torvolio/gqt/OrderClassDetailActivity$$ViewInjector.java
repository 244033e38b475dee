/*
 * Binds each widget field of OrderClassDetailActivity to a view looked up by numeric id, and later
 * clears those fields. inject looks up seventeen views one after another through the supplied
 * ButterKnife.Finder. It stops with an IllegalStateException naming the field at the first id it
 * cannot find, and otherwise casts each view and stores it in the matching field of the target.
 * reset sets the same seventeen fields back to null, so the two methods cover exactly the same set
 * of fields.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvolio.gqt.widgets.MyListView;

public class OrderClassDetailActivity$$ViewInjector {
  /**
   * The Finder decides how source is searched; this method only asks it for one id at a time. The
   * assignments are not atomic: if, say, the fifth lookup (lvUsed) fails, tvOrderTime,
   * tvBuyNumber, mLeftBtn and tvPayWay already hold their views when the exception leaves the
   * method.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.OrderClassDetailActivity target, Object source) {
    // One local is reused for every lookup, so it only ever holds the view for the step in
    // progress.
    View view;
    view = finder.findById(source, 2131493150);
    // Each field is required, so a missing view ends injection at once instead of leaving a null
    // field for the activity to trip over later; the message names both the id and the field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493150' for field 'tvOrderTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is unchecked beyond Java's own check: if the view under this id is not a TextView,
    // a ClassCastException is thrown here and the remaining fields are not assigned.
    target.tvOrderTime = (TextView) view;
    view = finder.findById(source, 2131492937);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492937' for field 'tvBuyNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvBuyNumber = (TextView) view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // mLeftBtn is stored as an ImageView; the activity later attaches its click listener to it.
    target.mLeftBtn = (ImageView) view;
    view = finder.findById(source, 2131493151);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493151' for field 'tvPayWay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPayWay = (TextView) view;
    view = finder.findById(source, 2131493168);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493168' for field 'lvUsed' was not found. If this view is optional add '@Optional' annotation.");
    }
    // lvUsed and lvUnused are cast to the custom MyListView, because the activity sets list
    // adapters and item-click listeners on them.
    target.lvUsed = (MyListView) view;
    view = finder.findById(source, 2131493149);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493149' for field 'tvOrderStatus' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderStatus = (TextView) view;
    view = finder.findById(source, 2131493166);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493166' for field 'tvOrderName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderName = (TextView) view;
    view = finder.findById(source, 2131492982);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492982' for field 'tvCourseName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCourseName = (TextView) view;
    view = finder.findById(source, 2131493056);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493056' for field 'tvTeacherName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTeacherName = (TextView) view;
    view = finder.findById(source, 2131493141);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493141' for field 'tvOrderPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderPrice = (TextView) view;
    view = finder.findById(source, 2131492999);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492999' for field 'tvOrderNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderNumber = (TextView) view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, 2131493169);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493169' for field 'lvUnused' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvUnused = (MyListView) view;
    view = finder.findById(source, 2131492958);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492958' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    // btnSubmit is typed as a Button; the activity decides its visibility from the order status.
    target.btnSubmit = (Button) view;
    view = finder.findById(source, 2131493173);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493173' for field 'tvItemPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvItemPrice = (TextView) view;
    view = finder.findById(source, 2131492983);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492983' for field 'tvCourseAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCourseAddress = (TextView) view;
    view = finder.findById(source, 2131493140);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493140' for field 'tvPlaytime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPlaytime = (TextView) view;
  }

  /**
   * Only the fields are nulled; the views themselves, their adapters and their listeners are left
   * untouched. After this runs, any code in the target that reads one of these fields gets null.
   */
  public static void reset(com.torvolio.gqt.OrderClassDetailActivity target) {
    target.tvOrderTime = null;
    target.tvBuyNumber = null;
    target.mLeftBtn = null;
    target.tvPayWay = null;
    target.lvUsed = null;
    target.tvOrderStatus = null;
    target.tvOrderName = null;
    target.tvCourseName = null;
    target.tvTeacherName = null;
    target.tvOrderPrice = null;
    target.tvOrderNumber = null;
    target.mTopTitle = null;
    target.lvUnused = null;
    target.btnSubmit = null;
    target.tvItemPrice = null;
    target.tvCourseAddress = null;
    target.tvPlaytime = null;
  }
}
