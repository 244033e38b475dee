/*
 * Binds the six views of a BarCodeActivity by id and clears them again. inject fetches each view
 * through the Finder from the source, throws an IllegalStateException naming the field when a view
 * is absent, and casts the view to the field's declared type. reset nulls the same six fields.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BarCodeActivity$$ViewInjector {
  /**
   * Lookups run in a fixed sequence, so a missing view stops binding at that point: fields bound
   * before it keep their new values, and later ones are not assigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.BarCodeActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView) view;
    view = finder.findById(source, R.id.order_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493166' for field 'tvOrderName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderName = (TextView) view;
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
    view = finder.findById(source, R.id.coupon_number);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493021' for field 'tvCouponNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCouponNumber = (TextView) view;
    view = finder.findById(source, R.id.bar_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493175' for field 'imgBarCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgBarCode = (ImageView) view;
  }

  /**
   * Must clear every field that inject assigns, so adding a view to one method needs the matching
   * line in the other.
   */
  public static void reset(com.torvolio.gqt.BarCodeActivity target) {
    target.mLeftBtn = null;
    target.tvOrderName = null;
    target.mTopTitle = null;
    target.tvPlayDate = null;
    target.tvCouponNumber = null;
    target.imgBarCode = null;
  }
}
