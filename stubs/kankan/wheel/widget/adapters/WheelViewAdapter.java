/*
 * Stand-in for the kankan wheel library's WheelViewAdapter (a wheel picker widget, not rebuilt):
 * what a WheelView shows.
 */
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lacks the kankan interface's getEmptyItem and its data-set observer registration methods.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * The view of item index, reusing convertView when it is not null.
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
