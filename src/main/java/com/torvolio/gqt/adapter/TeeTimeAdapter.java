/*
 * Binds one tee time per row of the course detail list, from a list the screen owns and can swap
 * with setData. Each getView reuses or inflates the item layout and finds its three text views
 * through ViewHolder. It then fills them from the TeeTime at that position: the time part of its
 * date, its sub-course name, and the free places worked out from maxNum and useNum.
 */
package com.torvolio.gqt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvolio.gqt.R;
import com.torvolio.gqt.model.TeeTime;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

/**
 * Tee times of the chosen day on the course detail screen: start time, sub-course name and the
 * number of free player places. Row clicks are handled by the screen.
 */
public class TeeTimeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Replaced by the constructor and by setData; a null list makes getCount report zero rows.
     */
    private ArrayList<TeeTime> mList = new ArrayList<TeeTime>();

    /**
     * Keeps the given list itself, so the screen's click handler and the rows index the same tee
     * times.
     */
    public TeeTimeAdapter(Context context, ArrayList<TeeTime> teeTimes) {
        this.mContext = context;
        this.mList = teeTimes;
    }

    /**
     * Only swaps the backing list; the caller notifies the adapter afterwards.
     */
    public void setData(ArrayList<TeeTime> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public TeeTime getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever the list is swapped.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the row takes its layout params from the list, not
            // from the item layout.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tee_time, null);
        }
        TextView tvTime = ViewHolder.get(convertView, R.id.tee_time_time);
        TextView tvCourse = ViewHolder.get(convertView, R.id.tee_time_course);
        TextView tvLeft = ViewHolder.get(convertView, R.id.tee_time_left);

        TeeTime teeTime = mList.get(position);
        tvTime.setText(startTime(teeTime.getDateTime()));
        // An empty sub-course name or the literal text "null" shows nothing, as on the order form.
        String courseName = teeTime.getCourseNAME();
        tvCourse.setText(TextUtils.isEmpty(courseName) || courseName.equals("null") ? "" : courseName);

        // Free places are maxNum minus useNum, e.g. "4" and "1" show "剩余3位".
        Integer max = RowFormat.integer(teeTime.getMaxNum());
        Integer used = RowFormat.integer(teeTime.getUseNum());
        // If either count does not read as a whole number, the free-places text is left blank
        // rather than showing a partial sum.
        if (max == null || used == null) {
            tvLeft.setText("");
        } else {
            // Clamped at zero, so more used places than the maximum, such as 4 and 6, shows
            // "剩余0位".
            tvLeft.setText("剩余" + Math.max(0, max - used) + "位");
        }
        return convertView;
    }

    /**
     * The part of "date time" after the first space, e.g. "2015-06-12 08:30" gives "08:30". Text
     * without a space is shown whole.
     */
    private static String startTime(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        // Only the first space counts, so "2015-06-12 08:30 AM" gives "08:30 AM".
        int space = dateTime.indexOf(' ');
        return space >= 0 ? dateTime.substring(space + 1) : dateTime;
    }
}
