/*
 * Shows each unused ticket as a row with its number from RowFormat, its code text, a fixed unused
 * status and a QR image that RowFormat makes from the ticket.
 */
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
 * Unused tickets of an order, each with its QR code. The screen fills the tickets' numbers and
 * codes; tapping a row is handled by the screen.
 */
public class CouponUnusedAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Replaced by whatever list the constructor gets, which may be null; getCount then reports no
     * rows.
     */
    private ArrayList<Ticket> mList = new ArrayList<Ticket>();

    /**
     * Keeps the given list itself, not a copy, so tickets the screen adds to it later show up
     * after a notify.
     */
    public CouponUnusedAdapter(Context context, ArrayList<Ticket> tickets) {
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
        // A null list counts as empty, so the list shows nothing instead of throwing.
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
            // With no parent, the root element's layout attributes are dropped, which the
            // InflateParams suppression accepts.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_unused, null);
        }
        TextView tvNumber = ViewHolder.get(convertView, R.id.coupon_unused_number);
        TextView tvNo = ViewHolder.get(convertView, R.id.coupon_unused_no);
        TextView tvStatus = ViewHolder.get(convertView, R.id.coupon_unused_status);
        ImageView imgCode = ViewHolder.get(convertView, R.id.coupon_unused_code);

        // Every view is set again on each call, since a recycled row still shows the previous
        // ticket.
        Ticket ticket = mList.get(position);
        tvNumber.setText(RowFormat.ticketNumber(ticket, position));
        // A missing ticket code leaves only the label instead of the text null.
        tvNo.setText("券码：" + (ticket.getNo() == null ? "" : ticket.getNo()));
        // Fixed text: the row never reads any state from the ticket itself.
        tvStatus.setText("未消费");
        // Setting null clears a recycled row when no code could be made.
        imgCode.setImageBitmap(RowFormat.ticketCode(ticket));
        return convertView;
    }
}
