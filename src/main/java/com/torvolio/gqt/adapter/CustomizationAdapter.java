/*
 * Builds each grid cell from its position alone, taking a logo and a name from two parallel arrays
 * and showing a placeholder past their end.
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
import com.torvolio.gqt.model.Customization;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

/**
 * The company customization grid. The cells carry no data, so the position picks what is shown:
 * positions 0 to 5 are the six partner banks, in the same order as the detail screen that a tap
 * opens; any further cell has no bank yet and says so.
 */
public class CustomizationAdapter extends BaseAdapter {
    /**
     * Read at the same index as BANK_NAMES, so the two arrays must keep the same length and order.
     */
    private static final int[] BANK_IMAGES = {
            R.drawable.bank1, R.drawable.bank2, R.drawable.bank3,
            R.drawable.bank4, R.drawable.bank5, R.drawable.bank6
    };
    private static final String[] BANK_NAMES = {
            "工商银行", "上海银行", "兴业银行", "中国银行", "广发银行", "中信银行"
    };

    private Context mContext;
    /**
     * Its size sets the cell count; the Customization items themselves are never read while
     * drawing.
     */
    private ArrayList<Customization> mList = new ArrayList<Customization>();

    public CustomizationAdapter(Context context, ArrayList<Customization> customizations) {
        this.mContext = context;
        this.mList = customizations;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Customization getItem(int position) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_customization, null);
        }
        ImageView imgBank = ViewHolder.get(convertView, R.id.customization_image);
        TextView tvName = ViewHolder.get(convertView, R.id.customization_name);

        // Example: with eight items, cells 0 to 5 show bank1 to bank6 with their names, and cells
        // 6 and 7 show the placeholder.
        if (position < BANK_IMAGES.length) {
            imgBank.setImageResource(BANK_IMAGES[position]);
            tvName.setText(BANK_NAMES[position]);
        } else {
            // Cleared so a recycled cell that showed a bank does not keep its logo.
            imgBank.setImageDrawable(null);
            tvName.setText("敬请期待");
        }
        return convertView;
    }
}
