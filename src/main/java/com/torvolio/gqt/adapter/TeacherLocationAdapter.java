/*
 * Binds coaching class records to list rows, combining several fields per row through RowFormat
 * and the private formatters startText and placeText. Each formatter leaves out what is missing
 * instead of failing. Pictures load from a fixed host by the class's image file name, or from an
 * empty URI when there is none, so recycled rows drop their old picture. The list is held by
 * reference and swapped with setData. A null list counts as empty.
 */
package com.torvolio.gqt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqt.R;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.model.TeacherClass;
import com.torvolio.gqt.utils.DateUtil;
import com.torvolio.gqt.utils.ImageTools;
import com.torvolio.gqt.widgets.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Class list of the coaching screen: picture, coach name in full-width brackets before the class
 * name, coach rating, start time, taken/offered places, distance and place, and price per person.
 * Row clicks are handled by the screen.
 */
public class TeacherLocationAdapter extends BaseAdapter {
    /**
     * Prefix for class picture file names.
     */
    private static final String IMAGE_BASE_URL = "http://test.media-host.example/static/";

    private Context mContext;
    private ArrayList<TeacherClass> mList = new ArrayList<TeacherClass>();

    /**
     * Keeps the given list itself, so the screen's click handler and the rows index the same
     * classes.
     */
    public TeacherLocationAdapter(Context context, ArrayList<TeacherClass> classes) {
        this.mContext = context;
        this.mList = classes;
    }

    /**
     * Only swaps the backing list; the caller notifies the adapter afterwards.
     */
    public void setData(ArrayList<TeacherClass> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public TeacherClass getItem(int position) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_location, null);
        }
        ImageView imgPicture = ViewHolder.get(convertView, R.id.teacher_location_image);
        TextView tvName = ViewHolder.get(convertView, R.id.teacher_location_name);
        RatingBar rbStar = ViewHolder.get(convertView, R.id.teacher_location_star);
        TextView tvTime = ViewHolder.get(convertView, R.id.teacher_location_time);
        TextView tvNumber = ViewHolder.get(convertView, R.id.teacher_location_number);
        TextView tvAddress = ViewHolder.get(convertView, R.id.teacher_location_address);
        TextView tvPrice = ViewHolder.get(convertView, R.id.teacher_location_price);

        TeacherClass teacherClass = mList.get(position);
        String coach = teacherClass.getMerchantName();
        // Coach and class names are joined without a space, e.g. coach "Pro" and class "Basics"
        // give "（Pro）Basics"; with no coach only the class name shows.
        tvName.setText((TextUtils.isEmpty(coach) ? "" : "（" + coach + "）") + teacherClass.getName());
        rbStar.setRating(RowFormat.rating(teacherClass.getStar()));
        // For example, price "80" shows "￥80/人", and an empty price leaves the field blank.
        tvPrice.setText(TextUtils.isEmpty(teacherClass.getPrice()) ? "" : RowFormat.price(teacherClass.getPrice()) + "/人");

        // Taken places are stock minus remain, shown against stock: "20" and "5" give "15/20".
        Integer sold = RowFormat.sold(teacherClass.getStock(), teacherClass.getRemain());
        tvNumber.setText(sold == null ? "" : sold + "/" + teacherClass.getStock());

        tvTime.setText(startText(teacherClass));
        tvAddress.setText(placeText(teacherClass));

        ImageLoader.getInstance().displayImage(RowFormat.imageUrl(IMAGE_BASE_URL, teacherClass.getImage()),
                imgPicture, MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
        return convertView;
    }

    /**
     * Start as "MM-dd 周x HH:mm": the year is dropped from the date, e.g. "2015-06-12", week "5"
     * and "08:30" give "06-12 周五 08:30". Missing parts are left out.
     */
    private static String startText(TeacherClass teacherClass) {
        StringBuilder text = new StringBuilder();
        String date = teacherClass.getStartDate();
        if (!TextUtils.isEmpty(date)) {
            // Everything after the first '-' is kept; a date with no '-' gives indexOf -1, so
            // substring(0) shows it whole.
            text.append(date.substring(date.indexOf('-') + 1));
        }
        // The week label comes from DateUtil.getWeek; an empty label is skipped along with its
        // separator.
        String week = DateUtil.getWeek(teacherClass.getStartWeek());
        if (!TextUtils.isEmpty(week)) {
            // A space goes only between parts, so the text never starts with one.
            text.append(text.length() > 0 ? " " : "").append(week);
        }
        if (!TextUtils.isEmpty(teacherClass.getStartTime())) {
            text.append(text.length() > 0 ? " " : "").append(teacherClass.getStartTime());
        }
        return text.toString();
    }

    /**
     * Distance with two decimals and "km", then the place name, e.g. "3.46km  Some Range". A
     * missing or non-numeric distance leaves only the place name.
     */
    private static String placeText(TeacherClass teacherClass) {
        // A null place name becomes "", so the result never reads "null".
        String place = TextUtils.isEmpty(teacherClass.getSaleMerchantName()) ? "" : teacherClass.getSaleMerchantName();
        if (TextUtils.isEmpty(teacherClass.getDistance())) {
            return place;
        }
        try {
            // The distance is trimmed before parsing, so " 3.456 " is accepted.
            double distance = Double.parseDouble(teacherClass.getDistance().trim());
            // DecimalFormat rounds half-even to two places, e.g. 3.456 gives "3.46" and 12 gives
            // "12.00"; two spaces separate distance and place.
            return new DecimalFormat("0.00").format(distance) + "km  " + place;
        } catch (NumberFormatException e) {
            return place;
        }
    }
}
