/*
 * Binds the seven view fields of CommenPayResultActivity. It looks up each numeric view id through
 * the ButterKnife finder on the given source and casts the view to the field's declared type.
 * Every lookup is required. The first missing view stops binding with an IllegalStateException
 * naming the id and field, so fields bound before it stay set and later ones stay unset. reset
 * clears the same seven fields back to null.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvolio.gqt.widgets.MyListView;

public class CommenPayResultActivity$$ViewInjector {
  /**
   * The single local view is reused for each lookup in turn. A view that is found but has a
   * different class fails with ClassCastException at its cast, not with the IllegalStateException.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.CommenPayResultActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131493029);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493029' for field 'btnDetail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnDetail = (Button) view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView) view;
    view = finder.findById(source, 2131492936);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492936' for field 'tvName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvName = (TextView) view;
    view = finder.findById(source, 2131492921);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492921' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (MyListView) view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, 2131493021);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493021' for field 'tvCouponTotalNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCouponTotalNumber = (TextView) view;
    view = finder.findById(source, 2131493030);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493030' for field 'btnHome' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnHome = (Button) view;
  }

  /**
   * Sets the same seven fields that inject fills back to null, so the activity stops holding its
   * views; it touches nothing else on the target.
   */
  public static void reset(com.torvolio.gqt.CommenPayResultActivity target) {
    target.btnDetail = null;
    target.mLeftBtn = null;
    target.tvName = null;
    target.listView = null;
    target.mTopTitle = null;
    target.tvCouponTotalNumber = null;
    target.btnHome = null;
  }
}
