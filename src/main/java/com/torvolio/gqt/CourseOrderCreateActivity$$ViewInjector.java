/*
 * Binds the fifteen views of a CourseOrderCreateActivity into its fields and releases them. inject
 * queries the finder against source once per field, in a fixed order, and casts each hit to the
 * field's declared type. The first missing id throws IllegalStateException. Earlier fields keep
 * their views and later ones are never assigned. reset nulls the same fifteen fields so the
 * activity stops holding references to them.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CourseOrderCreateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CourseOrderCreateActivity target, Object source) {
    View view;
    // The ids used here for mLeftBtn, and further down for btnSubmit and mTopTitle, are the same
    // numbers the cancel-success injector uses for its fields of those names.
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftBtn = (ImageView) view;
    view = finder.findById(source, 2131493141);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493141' for field 'tvPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view of the wrong class under an id surfaces as ClassCastException at the cast, not as the
    // IllegalStateException raised for a missing view.
    target.tvPrice = (TextView) view;
    view = finder.findById(source, 2131493147);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493147' for field 'viewInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    // viewInfo is stored without a cast, so any view type satisfies it. The activity later
    // detaches this view and re-parents it when showing its hover panel.
    target.viewInfo = view;
    view = finder.findById(source, 2131492955);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492955' for field 'edtMobile' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtMobile = (EditText) view;
    view = finder.findById(source, 2131493140);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493140' for field 'tvPlayTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPlayTime = (TextView) view;
    view = finder.findById(source, 2131493196);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493196' for field 'tvLimit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvLimit = (TextView) view;
    view = finder.findById(source, 2131493148);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493148' for field 'viewInfoContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires a LinearLayout here; this is the container the activity's hover logic adds
    // viewInfo into.
    target.viewInfoContent = (LinearLayout) view;
    view = finder.findById(source, 2131493108);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493108' for field 'viewContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewContent = (RelativeLayout) view;
    view = finder.findById(source, 2131493142);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493142' for field 'tvOrderContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderContent = (TextView) view;
    view = finder.findById(source, 2131493120);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493120' for field 'tvPlayerName' was not found. If this view is optional add '@Optional' annotation.");
    }
    // tvPlayerName is bound as a plain TextView. The activity both reads its text as the
    // comma-separated player list and registers it for clicks.
    target.tvPlayerName = (TextView) view;
    view = finder.findById(source, 2131493144);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493144' for field 'tvFacilitatorName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFacilitatorName = (TextView) view;
    view = finder.findById(source, 2131492958);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492958' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmit = (Button) view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, 2131493143);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493143' for field 'tvPresentation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPresentation = (TextView) view;
    view = finder.findById(source, 2131492982);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492982' for field 'tvTeeTimeName' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Because tvTeeTimeName is looked up last, it is left unassigned whenever any other required
    // view is missing.
    target.tvTeeTimeName = (TextView) view;
  }

  /**
   * reset clears exactly the fields inject assigns and performs no lookups.
   */
  public static void reset(CourseOrderCreateActivity target) {
    target.mLeftBtn = null;
    target.tvPrice = null;
    target.viewInfo = null;
    target.edtMobile = null;
    target.tvPlayTime = null;
    target.tvLimit = null;
    target.viewInfoContent = null;
    target.viewContent = null;
    target.tvOrderContent = null;
    target.tvPlayerName = null;
    target.tvFacilitatorName = null;
    target.btnSubmit = null;
    target.mTopTitle = null;
    target.tvPresentation = null;
    target.tvTeeTimeName = null;
  }
}
