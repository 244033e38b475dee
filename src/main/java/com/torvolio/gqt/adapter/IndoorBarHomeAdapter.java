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
 * Indoor golf bar list: first picture, name, rating, address and lowest price. Row clicks are
 * handled by the screen.
 */
public class IndoorBarHomeAdapter extends BaseAdapter {
    private static final String IMAGE_BASE_URL = "http://test.images.example/static/";

    private Context mContext;
    private ArrayList<Merchant> mList = new ArrayList<Merchant>();

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show up on the next
     * redraw.
     */
    public IndoorBarHomeAdapter(Context context, ArrayList<Merchant> list) {
        this.mContext = context;
        this.mList = list;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_indoor_bar_home, null);
        }
        ImageView imgPicture = ViewHolder.get(convertView, R.id.indoor_bar_home_image);
        TextView tvName = ViewHolder.get(convertView, R.id.indoor_bar_home_name);
        RatingBar rbStar = ViewHolder.get(convertView, R.id.indoor_bar_home_star);
        TextView tvAddress = ViewHolder.get(convertView, R.id.indoor_bar_home_address);
        TextView tvPrice = ViewHolder.get(convertView, R.id.indoor_bar_home_price);

        Merchant merchant = mList.get(position);
        tvName.setText(merchant.getName());
        tvAddress.setText(merchant.getAddress());
        rbStar.setRating(RowFormat.rating(merchant.getStar()));
        // The price is the merchant's lowest one, so it reads "from ￥x".
        tvPrice.setText(TextUtils.isEmpty(merchant.getPrice()) ? "" : RowFormat.price(merchant.getPrice()) + "起");

        // A missing picture loads "", so a recycled row never keeps the previous picture.
        ImageLoader.getInstance().displayImage(
                RowFormat.imageUrl(IMAGE_BASE_URL, RowFormat.merchantPicture(merchant)), imgPicture,
                MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
        return convertView;
    }
}
