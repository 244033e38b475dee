/*
 * Builds every row from scratch out of ScoreCardsActivity's state. matchedScores gives the holes,
 * scoreManager gives each player's kept cards, and the four card fields give the names. A row's
 * button writes its inputs into the players' cards, has the activity rebuild, and redraws the
 * list.
 */
package com.torvolio.gqt;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvolio.gqt.model.ScoreEntry;
import com.torvolio.gqt.model.PlayerScoreCard;

/**
 * The holes of the half shown on the scoring screen, one row each: the hole and its par, then for
 * each player the strokes and putts, kept with the row's button; a last row holds the half's
 * totals.
 */
final class ScoreCardAdapter extends BaseAdapter {

	private final Context context;
	private final ScoreCardsActivity activity;

	ScoreCardAdapter(Context context, ScoreCardsActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// One row for each entry in matchedScores plus the totals row, e.g. 9 holes give 10 rows;
		// an empty list still shows the totals.
		return activity.matchedScores.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < activity.matchedScores.size() ? activity.matchedScores.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private TextView text(String value) {
		TextView view = new TextView(context);
		view.setText(value);
		view.setPadding(10, 10, 10, 10);
		return view;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The totals are summed from player 0's cards only, just before they are read back from
		// the activity's total fields.
		if (position == activity.matchedScores.size()) {
			activity.sumTotals(activity.scoreManager.getCards(0));
			return text(context.getString(R.string.score_totals, activity.totalPar, activity.totalDistance,
					activity.totalScore, activity.totalPoints));
		}
		final ScoreEntry entry = (ScoreEntry) getItem(position);
		// courtMode 1 numbers rows from hole 1 and any other value from hole 10, e.g. position 3
		// is hole 4 or hole 13.
		int hole = position + (activity.courtMode.intValue() == 1 ? 1 : 10);
		// convertView is never reused, so text typed in a row without pressing its button is lost
		// whenever the list redraws.
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.addView(text(context.getString(R.string.score_hole, hole, entry.getPar())));
		final PlayerScoreCard[] cards = { activity.mineCard, activity.secondCard, activity.thirdCard,
				activity.fourthCard };
		// Each player gets two inputs, strokes at 2p and putts at 2p + 1, e.g. with 3 players,
		// player 1's putts are inputs[3].
		final EditText[] inputs = new EditText[activity.playerCount.intValue() * 2];
		for (int p = 0; p < activity.playerCount.intValue(); p++) {
			LinearLayout line = new LinearLayout(context);
			line.addView(text(cards[p].getName()));
			PlayerScoreCard kept = null;
			// If several kept cards share the hole number, the last one wins; with none, both
			// inputs stay empty and show their hints.
			for (PlayerScoreCard card : activity.scoreManager.getCards(p)) {
				if (card.getHoleNumber().intValue() == hole) {
					kept = card;
				}
			}
			for (int i = 0; i < 2; i++) {
				EditText input = new EditText(context);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setHint(i == 0 ? R.string.score_strokes : R.string.score_putts);
				if (kept != null) {
					input.setText(String.valueOf(i == 0 ? kept.getScore() : kept.getPoints()));
				}
				inputs[p * 2 + i] = input;
				line.addView(input);
			}
			row.addView(line);
		}
		Button keep = new Button(context);
		keep.setText(R.string.score_keep);
		keep.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// inputs.length / 2 is the player count captured when the row was built, so a
				// later change of playerCount does not reach this row.
				for (int p = 0; p < inputs.length / 2; p++) {
					ScoreCardsActivity.setScores(cards[p], inputs[p * 2].getText().toString(),
							inputs[p * 2 + 1].getText().toString());
				}
				// Once setScores has been given the raw text of each player's two boxes,
				// buildCards receives this row's entry and position, and notifyDataSetChanged
				// rebuilds every row from the kept state.
				activity.buildCards(entry, Integer.valueOf(position));
				notifyDataSetChanged();
			}
		});
		row.addView(keep);
		return row;
	}
}
