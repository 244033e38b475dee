/*
 * Two-line list rows for the score history screen: the title joins the date with the out and in
 * half names, and the detail totals the first player's strokes and counts the players. A tap on a
 * row loads that card by id through LoadDetailTask.
 */
package com.torvolio.gqt;

import android.view.View;
import android.view.ViewGroup;

import com.torvolio.gqt.adapter.TwoLineAdapter;
import com.torvolio.gqt.model.UserProfile;
import com.torvolio.gqt.model.PlayerScoreCard;

/**
 * The member's saved score cards: date and course halves, then the member's strokes and the
 * number of players. A row opens the card's detail.
 */
final class HistoryAdapter extends TwoLineAdapter {

	private final ScoreHistoryActivity activity;

	HistoryAdapter(ScoreHistoryActivity context, ScoreHistoryActivity activity) {
		super(context, activity.historyList);
		this.activity = activity;
	}

	@Override
	protected CharSequence title(int position, Object item) {
		// Items are cast to UserProfile, so historyList must hold only those.
		UserProfile card = (UserProfile) item;
		return card.getDate() + " " + card.getOutCourse().getName() + " / " + card.getInCourse().getName();
	}

	@Override
	protected CharSequence detail(int position, Object item) {
		UserProfile card = (UserProfile) item;
		int strokes = 0;
		// Only the first player's holes are summed; for example, 4, 5 and 3 give 12, and a null
		// score would throw at intValue.
		for (PlayerScoreCard hole : card.getPlayers().get(0).getScores()) {
			strokes += hole.getScore().intValue();
		}
		// The format string gets the stroke total first and the player count second.
		return activity.getString(R.string.score_history_row, strokes, card.getPlayers().size());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		// A new listener is set on every getView call, so a recycled row always opens the card at
		// its current position.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The card's id is the key that LoadDetailTask loads.
				new LoadDetailTask(activity).execute(((UserProfile) getItem(position)).getId());
			}
		});
		return row;
	}
}
