/*
 * Binds the three view fields of IndoorBarLocationActivity by id and clears them again. Each
 * lookup throws IllegalStateException naming the id and field when the view is missing, and
 * otherwise casts the view to the field's type.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;

public class IndoorBarLocationActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, IndoorBarLocationActivity target, Object source) {
    // The map view is bound first; the activity's initMap calls getMap on it during onCreate,
    // right after binding.
    View view = finder.findById(source, R.id.mapview);
    if (view == null) {
      throw new IllegalStateException(new StringBuilder().append("Required view with id '").append(R.id.mapview).append("' for field 'mMapView' was not found. If this view is optional add '@Optional' annotation.").toString());
    }
    target.mMapView = ((MapView)view);
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException(new StringBuilder().append("Required view with id '").append(R.id.top_title_view).append("' for field 'mTopTitle' was not found. If this view is optional add '@Optional' annotation.").toString());
    }
    target.mTopTitle = ((TextView)view);
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException(new StringBuilder().append("Required view with id '").append(R.id.top_left_btn).append("' for field 'mTopLeft' was not found. If this view is optional add '@Optional' annotation.").toString());
    }
    target.mTopLeft = ((ImageView)view);
  }

  /**
   * Nulls the same three fields that inject sets.
   */
  public static void reset(IndoorBarLocationActivity target) {
    target.mMapView = null;
    target.mTopTitle = null;
    target.mTopLeft = null;
  }
}
