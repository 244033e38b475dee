/*
 * Reuses the driving range rows unchanged and passes its own picture host through the protected
 * constructor, so only where pictures load from differs.
 */
package com.torvolio.gqt.adapter;

import android.content.Context;

import com.torvolio.gqt.model.Merchant;

import java.util.ArrayList;

/**
 * Indoor golf bar list: the rows of the driving range list, with the bars' picture host. Row
 * clicks are handled by the screen.
 */
public class IndoorBarHomeAdapter extends DrivingRangeHomeAdapter {

    public IndoorBarHomeAdapter(Context context, ArrayList<Merchant> list) {
        super(context, list, "http://test.images.example/static/");
    }
}
