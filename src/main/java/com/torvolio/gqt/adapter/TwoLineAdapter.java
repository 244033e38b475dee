/*
 * Base for adapters that show any list as the platform's two-line rows. Subclasses only supply a
 * title and a detail for an item; getView fetches the item by position, reuses or inflates the
 * row, and writes the two texts into text1 and text2.
 */
package com.torvolio.gqt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list of the older screens shown as two lines a row (the platform's simple_list_item_2): a
 * title and a detail worked out from each item by the subclass.
 */
public abstract class TwoLineAdapter extends BaseAdapter {

    private final Context context;
    private final List<?> items;

    protected TwoLineAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Called on every bind with the position and the item at it; the item arrives untyped, so
     * subclasses cast it themselves.
     */
    protected abstract CharSequence title(int position, Object item);

    protected abstract CharSequence detail(int position, Object item);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        Object item = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(title(position, item));
        ((TextView) row.findViewById(android.R.id.text2)).setText(detail(position, item));
        return row;
    }
}
