/*
 * Shows each used ticket as a row with its number from RowFormat, its code text and a fixed used
 * status; unlike the unused rows, these rows have no image.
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
import com.torvolio.gqt.model.Ticket;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

/**
 * Used tickets of an order: number and ticket code, marked as used. No QR code is shown.
 */
public class CouponUsedAdapter extends BaseAdapter {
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
    public CouponUsedAdapter(Context context, ArrayList<Ticket> tickets) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_used, null);
        }
        TextView tvNumber = ViewHolder.get(convertView, R.id.coupon_used_number);
        TextView tvNo = ViewHolder.get(convertView, R.id.coupon_used_no);
        TextView tvStatus = ViewHolder.get(convertView, R.id.coupon_used_status);

        Ticket ticket = mList.get(position);
        tvNumber.setText(RowFormat.ticketNumber(ticket, position));
        // A missing ticket code leaves only the label instead of the text null.
        tvNo.setText("券码：" + (ticket.getNo() == null ? "" : ticket.getNo()));
        // Fixed text: the row never reads any state from the ticket itself.
        tvStatus.setText("已消费");
        return convertView;
    }
}
