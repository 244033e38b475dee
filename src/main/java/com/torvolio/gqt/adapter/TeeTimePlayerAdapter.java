/*
 * Lists the players offered for a tee time and keeps the selected ones in a LinkedHashMap keyed by
 * player id, apart from the backing list. getView binds a name and a checkbox whose state is read
 * from that map, and a row click updates the map entry and the checkbox together. The edit button
 * first passes the player to TeeTimePlayerActivity through setEditorPlayer. It then starts
 * PlayerEditorActivity for a result under that screen's PLAYER request code, so the adapter needs
 * that activity type rather than any Context.
 */
package com.torvolio.gqt.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvolio.gqt.R;
import com.torvolio.gqt.PlayerEditorActivity;
import com.torvolio.gqt.TeeTimePlayerActivity;
import com.torvolio.gqt.model.Player;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Players to choose for a tee time. Tapping a row selects or unselects that player; the chosen
 * players are kept by id in the order they were picked, so the screen can submit them and keep
 * the choice across list reloads. Every player but the user (id "-1", who exists only on this
 * screen) has an edit button that opens the player editor.
 */
public class TeeTimePlayerAdapter extends BaseAdapter {
    /** Id the screen gives the entry for the user. */
    private static final String USER_PLAYER_ID = "-1";

    private TeeTimePlayerActivity mContext;
    private ArrayList<Player> mList = new ArrayList<Player>();
    /**
     * Keyed by id, not by object, so a reloaded list whose Player objects are new still shows the
     * same players checked; two players sharing an id are selected and unselected together.
     */
    private LinkedHashMap<String, Player> selectPlayers = new LinkedHashMap<String, Player>();

    public TeeTimePlayerAdapter(TeeTimePlayerActivity context, ArrayList<Player> players) {
        this.mContext = context;
        this.mList = players;
    }

    /**
     * Only swaps the backing list; the selection is kept. The caller notifies the adapter
     * afterwards.
     */
    public void setData(ArrayList<Player> list) {
        mList = list;
    }

    /**
     * The chosen players by id, in the order they were picked. The screen reads, replaces and
     * removes entries in this map directly.
     */
    public LinkedHashMap<String, Player> getSelectPlayers() {
        return selectPlayers;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tee_time_player, null);
        }
        View row = ViewHolder.get(convertView, R.id.tee_time_player_view);
        final CheckBox cbSelect = ViewHolder.get(convertView, R.id.tee_time_player_check);
        TextView tvName = ViewHolder.get(convertView, R.id.tee_time_player_name);
        Button btnEdit = ViewHolder.get(convertView, R.id.tee_time_player_edit);

        final Player player = mList.get(position);
        tvName.setText(player.getName());
        // Set on every bind, because a recycled row still shows the previous player's check state.
        cbSelect.setChecked(selectPlayers.containsKey(player.getId()));

        // A new listener is set on each bind, so a recycled row toggles the player it now shows
        // and not the one it was built for.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit on the number of players is checked by the screen on submit.
                if (selectPlayers.containsKey(player.getId())) {
                    // The checkbox is changed directly instead of calling notifyDataSetChanged, so
                    // only this row is redrawn.
                    selectPlayers.remove(player.getId());
                    cbSelect.setChecked(false);
                } else {
                    selectPlayers.put(player.getId(), player);
                    cbSelect.setChecked(true);
                }
            }
        });

        if (USER_PLAYER_ID.equals(player.getId())) {
            btnEdit.setVisibility(View.GONE);
            // Clearing the listener keeps a recycled row from still opening the editor for the
            // player it showed before.
            btnEdit.setOnClickListener(null);
        } else {
            btnEdit.setVisibility(View.VISIBLE);
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The screen needs the edited player when the editor returns, to refresh or
                    // drop that player's selection.
                    mContext.setEditorPlayer(player);
                    Intent intent = new Intent(mContext, PlayerEditorActivity.class);
                    // Passed as an intent extra, so the Player model has to be Serializable or
                    // Parcelable for this call to compile.
                    intent.putExtra("player", player);
                    mContext.startActivityForResult(intent, TeeTimePlayerActivity.PLAYER);
                }
            });
        }
        return convertView;
    }
}
