/*
 * Draws each day of the strip from its DateChose entry: the weekday text, the date cut to month
 * and day by monthDay, and one of two colour sets chosen by the entry's selection flag.
 */
package com.torvolio.gqt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvolio.gqt.R;
import com.torvolio.gqt.model.DateChose;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

/**
 * The seven-day strip of the course detail screen. Each cell shows the weekday over "MM-dd"; the
 * day whose hasSelected flag is set is drawn highlighted. The screen sets the flags and notifies.
 */
public class DayChoseAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Replaced by the constructor's list, which may be null; getCount then reports no cells.
     */
    private ArrayList<DateChose> mList = new ArrayList<DateChose>();

    /**
     * Keeps the given list itself, so selection flags the screen sets on those days show up on
     * the next redraw.
     */
    public DayChoseAdapter(Context context, ArrayList<DateChose> dates) {
        this.mContext = context;
        this.mList = dates;
    }

    /**
     * Only swaps the backing list; the caller notifies the adapter afterwards.
     */
    public void setData(ArrayList<DateChose> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty strip.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public DateChose getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Resources.getColor(int) is deprecated on newer APIs; the suppression covers its calls here.
     */
    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With no parent, the root element's layout attributes are dropped, which the
            // InflateParams suppression accepts.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_day_chose, null);
        }
        View cell = ViewHolder.get(convertView, R.id.day_chose_view);
        TextView tvWeek = ViewHolder.get(convertView, R.id.day_chose_week);
        TextView tvDate = ViewHolder.get(convertView, R.id.day_chose_date);

        // Every view is set again on each call, because a recycled cell still shows the previous
        // day.
        DateChose day = mList.get(position);
        tvWeek.setText(day.getWeekDay());
        tvDate.setText(monthDay(day.getDate()));

        // Both states set background and text colours, so a recycled cell never keeps the other
        // state's look.
        if (day.isHasSelected()) {
            cell.setBackgroundColor(mContext.getResources().getColor(R.color.color_green));
            tvWeek.setTextColor(mContext.getResources().getColor(R.color.white_text));
            tvDate.setTextColor(mContext.getResources().getColor(R.color.white_text));
        } else {
            // The unselected weekday and date get different colours, grey and black.
            cell.setBackgroundColor(Color.TRANSPARENT);
            tvWeek.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
            tvDate.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
        }
        return convertView;
    }

    /**
     * "yyyy-MM-dd" without the year, e.g. "2015-06-12" gives "06-12". Other text is kept as is.
     */
    private static String monthDay(String date) {
        // A missing date shows as empty text.
        if (date == null) {
            return "";
        }
        // Cuts at the first dash only, so a value that already lacks the year loses its month too:
        // "06-12" gives "12".
        int dash = date.indexOf('-');
        return dash >= 0 ? date.substring(dash + 1) : date;
    }
}
