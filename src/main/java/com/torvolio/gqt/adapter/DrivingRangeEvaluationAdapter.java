/*
 * Binds comment records to list rows. getView inflates a row only when the list view offers no
 * recycled one, then fills author, stars, date and text from the record at that position. The list
 * is held by reference and can be swapped through setData. getCount treats a null list as empty,
 * so the list view then asks for no rows at all.
 */
package com.torvolio.gqt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torvolio.gqt.R;
import com.torvolio.gqt.model.CommenEvalaution;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

/**
 * Comment list used by the merchant, class and coach screens: author, stars, date and text.
 */
public class DrivingRangeEvaluationAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<CommenEvalaution> mList = new ArrayList<CommenEvalaution>();

    public DrivingRangeEvaluationAdapter(Context context, ArrayList<CommenEvalaution> evalautions) {
        this.mContext = context;
        this.mList = evalautions;
    }

    /**
     * Only swaps the backing list; the caller notifies the adapter afterwards.
     */
    public void setData(ArrayList<CommenEvalaution> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CommenEvalaution getItem(int position) {
        // Expects a position below getCount; a null list or a larger position throws.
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
            // Inflated without a parent, so the row root's own layout parameters are ignored until
            // the list attaches it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_driving_range_evaluation, null);
        }
        TextView tvName = ViewHolder.get(convertView, R.id.driving_range_evaluation_name);
        RatingBar rbStar = ViewHolder.get(convertView, R.id.driving_range_evaluation_star);
        TextView tvTime = ViewHolder.get(convertView, R.id.driving_range_evaluation_time);
        TextView tvContent = ViewHolder.get(convertView, R.id.driving_range_evaluation_content);

        // Every field below is set on every call, because a recycled row still shows the values of
        // the record it held before.
        CommenEvalaution evalaution = mList.get(position);
        tvName.setText(authorName(evalaution.getUser()));
        // The level text goes through RowFormat.rating, so an empty or non-numeric level shows
        // zero stars instead of throwing.
        rbStar.setRating(RowFormat.rating(evalaution.getLevel()));
        tvTime.setText(evalaution.getCreatedAt());
        tvContent.setText(evalaution.getContent());
        return convertView;
    }

    /**
     * The author's real name. Without one, the login name, which is a mobile number, is shown
     * with its middle four digits hidden, e.g. "138****5678". Without either, "匿名用户".
     */
    private static String authorName(User user) {
        if (user == null) {
            return "匿名用户";
        }
        if (!TextUtils.isEmpty(user.getRealName())) {
            return user.getRealName();
        }
        String username = user.getUsername();
        if (TextUtils.isEmpty(username)) {
            return "匿名用户";
        }
        // Only an 11-character name is masked: characters 0 to 2 are kept, 3 to 6 become four
        // stars, and 7 to 10 are kept. Names of any other length are shown whole.
        if (username.length() == 11) {
            return username.substring(0, 3) + "****" + username.substring(7);
        }
        return username;
    }
}
