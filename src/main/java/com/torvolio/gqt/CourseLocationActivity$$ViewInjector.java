/*
 * Binds the top-left button, the title text and the Baidu MapView of CourseLocationActivity from a
 * view source, and reset clears them again. Each lookup goes through the ButterKnife Finder. A
 * missing view throws an IllegalStateException naming the field, and fields later in the order
 * stay unset. The casts assume each id holds the declared widget type.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;

public class CourseLocationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqt.CourseLocationActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131492922);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492922' for field 'mTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopLeft = (ImageView) view;
    view = finder.findById(source, 2131492924);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492924' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitle = (TextView) view;
    view = finder.findById(source, 2131492990);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492990' for field 'mMapView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mMapView = (MapView) view;
  }

  public static void reset(com.torvolio.gqt.CourseLocationActivity target) {
    target.mTopLeft = null;
    target.mTopTitle = null;
    target.mMapView = null;
  }
}
