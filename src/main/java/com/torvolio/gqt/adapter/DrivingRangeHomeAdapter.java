/*
 * Turns merchant records into list rows and hands each picture's full URL, built from a host base
 * fixed at construction, to the shared image loader. The public constructor uses the driving range
 * host, while subclasses pass their own through the protected constructor. The list is held by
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
import com.torvolio.gqt.model.Merchant;
import com.torvolio.gqt.utils.ImageTools;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

/**
 * Driving range list: first picture, name, rating, address and lowest price. Row clicks are
 * handled by the screen.
 */
public class DrivingRangeHomeAdapter extends BaseAdapter {
    /**
     * Prefix for picture file names; it is set once, so every row of one adapter loads from the
     * same host.
     */
    private final String imageBaseUrl;
    private Context mContext;
    private ArrayList<Merchant> mList = new ArrayList<Merchant>();

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show up on the next
     * redraw.
     */
    public DrivingRangeHomeAdapter(Context context, ArrayList<Merchant> list) {
        this(context, list, "http://test.example/static/");
    }

    /**
     * Lets a subclass keep these rows but load pictures from another host.
     */
    protected DrivingRangeHomeAdapter(Context context, ArrayList<Merchant> list, String imageBaseUrl) {
        this.mContext = context;
        this.mList = list;
        this.imageBaseUrl = imageBaseUrl;
    }

    /**
     * Only swaps the backing list; the caller notifies the adapter afterwards.
     */
    public void setData(ArrayList<Merchant> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Merchant getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when no recycled row is offered; a recycled row keeps its old values, so
        // every view below is reassigned.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_driving_range_home, null);
        }
        ImageView imgPicture = ViewHolder.get(convertView, R.id.driving_range_home_image);
        TextView tvName = ViewHolder.get(convertView, R.id.driving_range_home_name);
        RatingBar rbStar = ViewHolder.get(convertView, R.id.driving_range_home_star);
        TextView tvAddress = ViewHolder.get(convertView, R.id.driving_range_home_address);
        TextView tvPrice = ViewHolder.get(convertView, R.id.driving_range_home_price);

        // The position comes from the list view and is below getCount.
        Merchant merchant = mList.get(position);
        tvName.setText(merchant.getName());
        tvAddress.setText(merchant.getAddress());
        // Star text is parsed leniently, so a merchant with no star text shows zero stars.
        rbStar.setRating(RowFormat.rating(merchant.getStar()));
        // The price is the merchant's lowest one, so it reads "from ￥x".
        tvPrice.setText(TextUtils.isEmpty(merchant.getPrice()) ? "" : RowFormat.price(merchant.getPrice()) + "起");

        // A missing picture loads "", so a recycled row never keeps the previous picture.
        ImageLoader.getInstance().displayImage(
                RowFormat.imageUrl(imageBaseUrl, RowFormat.merchantPicture(merchant)), imgPicture,
                MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
        return convertView;
    }
}
