/*
 * Binds product records to list rows, formatting prices through RowFormat and deriving the sold
 * count from stock and remain. Pictures are requested from a fixed host by the first image's file
 * name. When there is none, an empty URI is requested, so a recycled row drops its old picture.
 * The indoor bar product subclass inherits all of this, including the host. A null list counts as
 * empty, and setData swaps the list without notifying.
 */
package com.torvolio.gqt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqt.R;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.model.Product;
import com.torvolio.gqt.utils.ImageTools;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

/**
 * Package list of a driving range: first picture, name, price, struck-through original price and
 * sold count. Row clicks are handled by the screen.
 */
public class DrivingRangePackagesAdapter extends BaseAdapter {
    /**
     * Prefix for product picture file names, shared with the subclass.
     */
    private static final String IMAGE_BASE_URL = "http://test.media-host.example/static/";

    private Context mContext;
    private ArrayList<Product> mList = new ArrayList<Product>();

    /**
     * Keeps the given list itself, not a copy, so the screen's click handler and the rows index
     * the same products.
     */
    public DrivingRangePackagesAdapter(Context context, ArrayList<Product> products) {
        this.mContext = context;
        this.mList = products;
    }

    /**
     * Only swaps the backing list; the caller notifies the adapter afterwards.
     */
    public void setData(ArrayList<Product> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Product getItem(int position) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_driving_range_packages, null);
        }
        ImageView imgPicture = ViewHolder.get(convertView, R.id.driving_range_packages_image);
        TextView tvName = ViewHolder.get(convertView, R.id.driving_range_packages_name);
        TextView tvPrice = ViewHolder.get(convertView, R.id.driving_range_packages_price);
        TextView tvPriceOriginal = ViewHolder.get(convertView, R.id.driving_range_packages_price_original);
        TextView tvSold = ViewHolder.get(convertView, R.id.driving_range_packages_sold);

        Product product = mList.get(position);
        tvName.setText(product.getName());
        // An empty price gives empty text rather than a bare currency sign.
        tvPrice.setText(RowFormat.price(product.getPrice()));
        // The original price is struck through, next to the selling price.
        tvPriceOriginal.setText(RowFormat.price(product.getOriginPrice()));
        // The flag is ORed in, keeping the view's other paint flags; repeating it on a recycled
        // row changes nothing.
        tvPriceOriginal.setPaintFlags(tvPriceOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Sold count is stock minus remain; it stays empty when either is missing.
        Integer sold = RowFormat.sold(product.getStock(), product.getRemain());
        // For example, stock "100" and remain "40" show "已售60".
        tvSold.setText(sold == null ? "" : "已售" + sold);

        // A product without a usable first image loads "", which clears the picture a recycled row
        // showed.
        ImageLoader.getInstance().displayImage(
                RowFormat.imageUrl(IMAGE_BASE_URL, RowFormat.firstImageName(product.getImages())), imgPicture,
                MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
        return convertView;
    }
}
