/*
 * Binds the single image view of an AdvHomeActivity by id, throwing IllegalStateException if the
 * layout lacks it, and reset nulls it again.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class AdvHomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.AdvHomeActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.picture_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492892' for field 'imgAdv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgAdv = (ImageView) view;
  }

  public static void reset(com.torvolio.gqt.AdvHomeActivity target) {
    target.imgAdv = null;
  }
}
