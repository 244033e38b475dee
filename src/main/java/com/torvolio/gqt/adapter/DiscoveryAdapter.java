/*
 * Fills each discovery row from a Merchant, like the course list, plus a kind label that typeName
 * maps from the merchant's type id and that is hidden for unknown kinds. Star, price and picture
 * go through the shared RowFormat helpers, and the picture loads asynchronously.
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
 * Home discovery list. The merchants are of mixed kinds, so each row carries a small label with
 * the kind next to the name, then the rating, address and lowest price. Row clicks are handled by
 * the screen.
 */
public class DiscoveryAdapter extends BaseAdapter {
    /**
     * Prefix that RowFormat.imageUrl joins with the merchant's picture path.
     */
    private static final String IMAGE_BASE_URL = "http://test.example/static/";

    private Context mContext;
    /**
     * Replaced by the constructor's list, which may be null; getCount then reports no rows.
     */
    private ArrayList<Merchant> mList = new ArrayList<Merchant>();

    /**
     * Keeps the given list itself, not a copy, so the screen's click handler and the rows index
     * the same merchants.
     */
    public DiscoveryAdapter(Context context, ArrayList<Merchant> merchants) {
        this.mContext = context;
        this.mList = merchants;
    }

    /**
     * Only swaps the backing list; the caller notifies the adapter afterwards.
     */
    public void setData(ArrayList<Merchant> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is built.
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
        if (convertView == null) {
            // With no parent, the root element's layout attributes are dropped, which the
            // InflateParams suppression accepts.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_discovery, null);
        }
        ImageView imgPicture = ViewHolder.get(convertView, R.id.discovery_image);
        TextView tvName = ViewHolder.get(convertView, R.id.discovery_name);
        TextView tvType = ViewHolder.get(convertView, R.id.discovery_type);
        RatingBar rbStar = ViewHolder.get(convertView, R.id.discovery_star);
        TextView tvAddress = ViewHolder.get(convertView, R.id.discovery_address);
        TextView tvPrice = ViewHolder.get(convertView, R.id.discovery_price);

        // Every view is set again on each call, because a recycled row still shows the previous
        // merchant.
        Merchant merchant = mList.get(position);
        tvName.setText(merchant.getName());
        tvAddress.setText(merchant.getAddress());
        // The star value passes through RowFormat.rating and is set on every row, so none keeps an
        // old rating.
        rbStar.setRating(RowFormat.rating(merchant.getStar()));
        // The price is the merchant's lowest one, so it reads "from ￥x".
        tvPrice.setText(TextUtils.isEmpty(merchant.getPrice()) ? "" : RowFormat.price(merchant.getPrice()) + "起");

        String typeName = typeName(merchant.getTypeId());
        // Visibility is set both ways, so a recycled row whose label was hidden shows the label
        // again for the next known kind.
        if (typeName == null) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(typeName);
        }

        // A missing picture loads "", so a recycled row never keeps the previous picture.
        ImageLoader.getInstance().displayImage(
                RowFormat.imageUrl(IMAGE_BASE_URL, RowFormat.merchantPicture(merchant)), imgPicture,
                MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
        return convertView;
    }

    /**
     * Label for the merchant kind, or null for an unknown or missing kind.
     */
    private static String typeName(String typeId) {
        // Checked first because a switch on a null String throws a NullPointerException.
        if (typeId == null) {
            return null;
        }
        // Ids are compared as exact strings: "3" gives 教练, while " 3", "03" or "5" give null and
        // hide the label.
        switch (typeId) {
            case "1":
                return "练习场";
            case "2":
                return "室内馆";
            case "3":
                return "教练";
            case "4":
                return "球场";
            default:
                return null;
        }
    }
}
