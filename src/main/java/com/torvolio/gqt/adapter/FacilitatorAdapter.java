/*
 * Binds offers to rows and wires each row's booking button to start the order form for a result.
 * It needs the screen itself rather than any Context, because the click reads the chosen date, tee
 * time, course id and course name from that screen. It also starts the form with the screen's
 * ORDER request code, so the reply returns to that screen's result handler. The offer list is held
 * by reference and swapped through setData. A null list counts as empty.
 */
package com.torvolio.gqt.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torvolio.gqt.CourseFacilitatorActivity;
import com.torvolio.gqt.CourseOrderCreateActivity;
import com.torvolio.gqt.R;
import com.torvolio.gqt.model.Facilitator;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

/**
 * Service offers for one tee time: services, remark, agent and price per player. A row's booking
 * button opens the order form for that offer, with the tee time, date, course name and course id
 * the screen holds, and the screen handles the form's result.
 */
public class FacilitatorAdapter extends BaseAdapter {
    /**
     * Typed as the screen, so the button can read its selection and start the order form for a
     * result.
     */
    private CourseFacilitatorActivity mContext;
    private ArrayList<Facilitator> mList = new ArrayList<Facilitator>();

    public FacilitatorAdapter(CourseFacilitatorActivity context, ArrayList<Facilitator> facilitators) {
        this.mContext = context;
        this.mList = facilitators;
    }

    /**
     * Only swaps the backing list; the caller notifies the adapter afterwards.
     */
    public void setData(ArrayList<Facilitator> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Facilitator getItem(int position) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_facilitator, null);
        }
        TextView tvService = ViewHolder.get(convertView, R.id.facilitator_service);
        TextView tvRemark = ViewHolder.get(convertView, R.id.facilitator_remark);
        TextView tvAgent = ViewHolder.get(convertView, R.id.facilitator_agent);
        TextView tvPrice = ViewHolder.get(convertView, R.id.facilitator_price);
        Button btnBook = ViewHolder.get(convertView, R.id.facilitator_book);

        // Declared final so the click listener below captures this row's offer. Each bind installs
        // a new listener, replacing the one a recycled row had.
        final Facilitator facilitator = mList.get(position);
        // Services come comma-separated and are shown slash-separated, as on the order form.
        tvService.setText(facilitator.getService() == null ? "" : facilitator.getService().replace(",", "/"));
        tvRemark.setText(facilitator.getRemark());
        // The agent line appears only when the agent has a real name; otherwise it is emptied, so
        // a recycled row loses its old agent.
        tvAgent.setText(facilitator.getAgent() == null || TextUtils.isEmpty(facilitator.getAgent().getRealName())
                ? "" : "服务商：" + facilitator.getAgent().getRealName());
        // For example, price "500" shows "￥500/人", and an empty price leaves the field blank.
        tvPrice.setText(TextUtils.isEmpty(facilitator.getPrice()) ? "" : RowFormat.price(facilitator.getPrice()) + "/人");

        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tee time and date are read at click time; the screen only lists offers
                // after it received both.
                Intent intent = new Intent(mContext, CourseOrderCreateActivity.class);
                intent.putExtra("date", mContext.getDateChose());
                intent.putExtra("teeTime", mContext.getTeeTime());
                // The whole offer travels as an extra, so Facilitator must be Serializable or
                // Parcelable for this call to compile.
                intent.putExtra("facilitator", facilitator);
                intent.putExtra("mid", mContext.getCourseId());
                intent.putExtra("courseName", mContext.getCourseName());
                // The ORDER request code routes the form's result back to the screen's result
                // handler.
                mContext.startActivityForResult(intent, CourseFacilitatorActivity.ORDER);
            }
        });
        return convertView;
    }
}
