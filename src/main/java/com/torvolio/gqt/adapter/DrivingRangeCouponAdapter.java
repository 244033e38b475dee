package com.torvolio.gqt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvolio.gqt.R;
import com.torvolio.gqt.model.Ticket;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

/**
 * Tickets just bought, shown on the payment result screen with their QR codes. These tickets
 * arrive through an intent, so their numbers and codes are made here from the row position and
 * the ticket code.
 */
public class DrivingRangeCouponAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Ticket> mList = new ArrayList<Ticket>();

    /**
     * Keeps the given list itself, not a copy, so tickets the screen adds to it later show up
     * after a notify.
     */
    public DrivingRangeCouponAdapter(Context context, ArrayList<Ticket> tickets) {
        this.mContext = context;
        this.mList = tickets;
    }

    /**
     * Only swaps the backing list; the caller notifies the adapter afterwards.
     */
    public void setData(ArrayList<Ticket> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Ticket getItem(int position) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_driving_range_coupon, null);
        }
        TextView tvNumber = ViewHolder.get(convertView, R.id.driving_range_coupon_number);
        TextView tvNo = ViewHolder.get(convertView, R.id.driving_range_coupon_no);
        TextView tvStatus = ViewHolder.get(convertView, R.id.driving_range_coupon_status);
        ImageView imgCode = ViewHolder.get(convertView, R.id.driving_range_coupon_code);

        Ticket ticket = mList.get(position);
        tvNumber.setText(RowFormat.ticketNumber(ticket, position));
        tvNo.setText("券码：" + (ticket.getNo() == null ? "" : ticket.getNo()));
        tvStatus.setText("未消费");
        // Setting null clears a recycled row when no code could be made.
        imgCode.setImageBitmap(RowFormat.ticketCode(ticket));
        return convertView;
    }
}
