/*
 * Reuses its parent's unused-ticket rows for tickets handed to it, adding no state or behaviour,
 * so any change to how those rows look belongs in the parent.
 */
package com.torvolio.gqt.adapter;

import android.content.Context;

import com.torvolio.gqt.model.Ticket;

import java.util.ArrayList;

/**
 * Tickets just bought, shown on the payment result screen with their QR codes: the rows of the
 * unused ticket list. These tickets arrive through an intent, so their numbers and codes are made
 * from the row position and the ticket code.
 */
public class DrivingRangeCouponAdapter extends CouponUnusedAdapter {

    public DrivingRangeCouponAdapter(Context context, ArrayList<Ticket> tickets) {
        super(context, tickets);
    }
}
