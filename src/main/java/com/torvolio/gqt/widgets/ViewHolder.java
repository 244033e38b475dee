/*
 * Keeps a per-row map from id to view, made on the first lookup and reused for as long as the row
 * view is recycled.
 */
package com.torvolio.gqt.widgets;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches the child views of a list row in the row's tag, so findViewById runs once per row.
 * Usage in getView: {@code TextView name = ViewHolder.get(convertView, R.id.name);}
 */
public class ViewHolder {

    private ViewHolder() {
    }

    /**
     * Returns the child of view with the given id, looked up once and then taken from the
     * SparseArray kept as the view's tag. Returns null if there is no such child.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder;
        Object tag = view.getTag();
        // A tag that is not a SparseArray is replaced, so anything else the row kept in its tag is
        // lost on the first call.
        if (tag instanceof SparseArray) {
            viewHolder = (SparseArray<View>) tag;
        } else {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            // Misses are not cached, so an id with no child is searched again on every call.
            if (childView != null) {
                viewHolder.put(id, childView);
            }
        }
        return (T) childView;
    }
}
