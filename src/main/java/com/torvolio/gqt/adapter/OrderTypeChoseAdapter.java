/*
 * Shows a list of strings as single-text rows whose item ids are their positions, so the list's
 * order fixes which type each row stands for. The list is held by reference, and setData swaps it
 * without notifying. A null list counts as empty.
 */
package com.torvolio.gqt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvolio.gqt.R;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The order type picker: one row per type name. The screen turns a tapped row's position into
 * the type id.
 */
public class OrderTypeChoseAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList = new ArrayList<String>();

    public OrderTypeChoseAdapter(Context context, List<String> types) {
        this.mContext = context;
        this.mList = types;
    }

    /**
     * Only swaps the backing list; the caller notifies the adapter afterwards.
     */
    public void setData(List<String> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_type_chose, null);
        }
        TextView tvName = ViewHolder.get(convertView, R.id.order_type_chose_name);
        // The text is reset on every bind, so a recycled row shows its new name.
        tvName.setText(mList.get(position));
        return convertView;
    }
}
