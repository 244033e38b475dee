/*
 * Binds players to rows that hold a name and an edit button. It holds the friends screen itself,
 * so the button can start the editor with that screen's PLAYER request code and the result returns
 * to it. The list is held by reference, and setData swaps it without notifying. A null list counts
 * as empty.
 */
package com.torvolio.gqt.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torvolio.gqt.R;
import com.torvolio.gqt.PlayerEditorActivity;
import com.torvolio.gqt.UserFriendsActivity;
import com.torvolio.gqt.model.Player;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

/**
 * The user's friends. A row's edit button opens the player editor for that friend; the screen
 * reloads the list when the editor comes back with a result.
 */
public class PlayerAdapter extends BaseAdapter {
    private UserFriendsActivity mContext;
    private ArrayList<Player> mList = new ArrayList<Player>();

    public PlayerAdapter(UserFriendsActivity context, ArrayList<Player> players) {
        this.mContext = context;
        this.mList = players;
    }

    /**
     * Only swaps the backing list; the caller notifies the adapter afterwards.
     */
    public void setData(ArrayList<Player> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Player getItem(int position) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_player, null);
        }
        TextView tvName = ViewHolder.get(convertView, R.id.player_item_name);
        Button btnEdit = ViewHolder.get(convertView, R.id.player_item_edit);

        // Declared final so each button's listener keeps its own row's player. The listener is
        // replaced on every bind, so a recycled row never opens the player it showed before.
        final Player player = mList.get(position);
        tvName.setText(player.getName());
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PlayerEditorActivity.class);
                // The player travels as an extra, so Player must be Serializable or Parcelable for
                // this call to compile.
                intent.putExtra("player", player);
                mContext.startActivityForResult(intent, UserFriendsActivity.PLAYER);
            }
        });
        return convertView;
    }
}
