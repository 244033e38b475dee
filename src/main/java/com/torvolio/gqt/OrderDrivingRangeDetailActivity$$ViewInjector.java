/*
 * Binds the detail screen's sixteen view fields: each one is looked up by resource id in the given
 * source and cast to the field's declared widget type, and the method fails fast with an
 * IllegalStateException naming the field when any lookup returns null. reset clears the same
 * sixteen fields back to null so the activity no longer holds the views. inject must run after the
 * layout has been set on the source, because the lookups search whatever views exist at that
 * moment.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvolio.gqt.widgets.MyListView;

/**
 * Holds only static helpers; the fields it writes have no access modifier on the activity, so this
 * class must stay in the same package to reach them.
 */
public class OrderDrivingRangeDetailActivity$$ViewInjector {
  /**
   * Lookups run in a fixed order and stop at the first missing view, so fields bound earlier stay
   * set while later ones stay null when the exception is thrown. The single view variable is
   * reused for every lookup. Each cast directly follows its null check, so a view of the wrong
   * widget type surfaces as a ClassCastException rather than the IllegalStateException.
   */
  public static void inject(ButterKnife.Finder finder, final OrderDrivingRangeDetailActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.buy_number);
    // Every field here is required; a null result means the layout lacks that id, and the message
    // names both the numeric id and the field to make the failure easy to trace.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492937' for field 'tvBuyNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvBuyNumber = (TextView) view;
    view = finder.findById(source, R.id.btn_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492958' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmit = (Button) view;
    view = finder.findById(source, R.id.order_note);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493174' for field 'tvNote' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNote = (TextView) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, R.id.play_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493126' for field 'tvPlayDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPlayDate = (TextView) view;
    view = finder.findById(source, R.id.coupon_unused_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493169' for field 'lvUnused' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The two coupon lists are cast to the project's own list widget, so the layout must declare
    // that widget type for these ids, not a plain ListView.
    target.lvUnused = (MyListView) view;
    view = finder.findById(source, R.id.pay_way);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493151' for field 'tvPayWay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPayWay = (TextView) view;
    view = finder.findById(source, R.id.order_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493166' for field 'tvOrderName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderName = (TextView) view;
    view = finder.findById(source, R.id.course_adress);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492983' for field 'tvCourseAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCourseAddress = (TextView) view;
    view = finder.findById(source, R.id.item_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493173' for field 'tvItemPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvItemPrice = (TextView) view;
    view = finder.findById(source, R.id.order_number);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492999' for field 'tvOrderNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderNumber = (TextView) view;
    view = finder.findById(source, R.id.order_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493150' for field 'tvOrderTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderTime = (TextView) view;
    view = finder.findById(source, R.id.order_status);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493149' for field 'tvOrderStatus' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderStatus = (TextView) view;
    view = finder.findById(source, R.id.order_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493141' for field 'tvOrderPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderPrice = (TextView) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The back control is bound as an ImageView, unlike the title beside it, which is bound as
    // text.
    target.mLeftBtn = (ImageView) view;
    view = finder.findById(source, R.id.coupon_used_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493168' for field 'lvUsed' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvUsed = (MyListView) view;
  }

  /**
   * Undoes inject by nulling every bound field in the same order as the lookups; it does not
   * detach listeners that were set on those views elsewhere.
   */
  public static void reset(OrderDrivingRangeDetailActivity target) {
    target.tvBuyNumber = null;
    target.btnSubmit = null;
    target.tvNote = null;
    target.mTopTitle = null;
    target.tvPlayDate = null;
    target.lvUnused = null;
    target.tvPayWay = null;
    target.tvOrderName = null;
    target.tvCourseAddress = null;
    target.tvItemPrice = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvOrderStatus = null;
    target.tvOrderPrice = null;
    target.mLeftBtn = null;
    target.lvUsed = null;
  }
}
