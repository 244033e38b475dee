/*
 * Two-line rows for a saved card's detail: one row per hole of the member's own card, with the
 * other players' results for the same hole gathered into the detail line.
 */
package com.torvolio.gqt;

import com.torvolio.gqt.adapter.TwoLineAdapter;
import com.torvolio.gqt.model.PlayerScoreCard;
import com.torvolio.gqt.model.Score;

/**
 * The holes of a saved card: the hole, then each player's strokes and putts on it.
 */
final class HistoryDetailAdapter extends TwoLineAdapter {

	private final ScoreHistoryDetailActivity activity;

	HistoryDetailAdapter(ScoreHistoryDetailActivity context, ScoreHistoryDetailActivity activity) {
		// Rows come from mineCard's hole list, so holes missing from that card get no row.
		super(context, activity.mineCard.getScores());
		this.activity = activity;
	}

	@Override
	protected CharSequence title(int position, Object item) {
		return activity.getString(R.string.score_hole_number, ((PlayerScoreCard) item).getHoleNumber());
	}

	@Override
	protected CharSequence detail(int position, Object item) {
		Integer hole = ((PlayerScoreCard) item).getHoleNumber();
		StringBuilder text = new StringBuilder();
		for (Score player : activity.userProfile.getPlayers()) {
			for (PlayerScoreCard card : player.getScores()) {
				// Compared with equals because the hole numbers are Integer objects; a player with
				// no entry for the hole adds nothing.
				if (card.getHoleNumber().equals(hole)) {
					// Each match appends the name, then strokes/points, then two spaces; for
					// example, strokes 5 and points 2 give the name followed by 5/2.
					text.append(player.getName()).append(' ').append(card.getScore()).append('/')
							.append(card.getPoints()).append("  ");
				}
			}
		}
		// trim drops the last separator; with no match the detail is empty.
		return text.toString().trim();
	}
}
