/*
 * Lists the players of a course order on the cancel screen. Each row has a button that toggles the
 * player's select flag and switches the button's text color between white and gray. playersSelect
 * holds the same Player objects as the displayed list, so getPlayersSelect gives the activity the
 * flags the user toggled. The activity serves only as the Context for inflating and for reading
 * colors.
 */
package com.torvolio.gqt.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torvolio.gqt.CourseOrderCancelActivity;
import com.torvolio.gqt.R;
import com.torvolio.gqt.model.Player;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

public class OrderPlayerAdapter extends BaseAdapter{
	private CourseOrderCancelActivity mContext;
	private ArrayList<Player> mList = new ArrayList<Player>();
	/**
	 * Holds references, not copies: setSelect on an entry here is also seen through mList.
	 */
	private ArrayList<Player> playersSelect = new ArrayList<Player>();
	
	public OrderPlayerAdapter(CourseOrderCancelActivity context, ArrayList<Player> players){
		this.mContext = context;
		this.mList = players;
		playersSelect.addAll(players);
	}
	
	/**
	 * Replaces both lists so that playersSelect keeps matching mList position for position, which
	 * onClick relies on.
	 */
	public void setData(ArrayList<Player> list){
		this.mList = list;
		playersSelect.clear();
		playersSelect.addAll(list);
	}
	
	public ArrayList<Player> getPlayersSelect() {
		return playersSelect;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_course_order_player,null);
		}
		TextView tv_name = ViewHolder.get(convertView, R.id.player_name);
		final Button btn_cancel = ViewHolder.get(convertView, R.id.btn_cancel);
		final Player player = mList.get(position);
		tv_name.setText(player.getName());
		// Resets the button's selected state on reuse and gives it this player's text color, as
		// the click handler sets it.
		btn_cancel.setSelected(false);
		btn_cancel.setTextColor(mContext.getResources().getColor(
				player.getSelect() ? R.color.white_text : R.color.color_text_gray));
		
		// A new listener is set on every bind, so a recycled button always acts on its current
		// position. It reads the flag from playersSelect and writes it to player, and both refer
		// to the same object.
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!playersSelect.get(position).getSelect()){
					player.setSelect(true);
					btn_cancel.setTextColor(mContext.getResources().getColor(R.color.white_text));
					playersSelect.get(position).setSelect(true);
				}else{
					btn_cancel.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
					player.setSelect(false);
					playersSelect.get(position).setSelect(false);
				}
				
			}
		});
		return convertView;
	}
	
	
	
}
