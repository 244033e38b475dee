/*
 * Builds one UserProfile from ScoreCardsActivity's state and hands it to scoreManager.saveCard.
 * done keeps the saved copy in activity.userProfile, while failed only shows a toast. Both clear
 * saveTask and hide loadingBar so another save can start.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.model.UserProfile;
import com.torvolio.gqt.manager.ServerTask;
import com.torvolio.gqt.model.PlayerScoreCard;
import com.torvolio.gqt.model.Score;

import java.util.ArrayList;

/**
 * Saves the open card on the server, over the copy saved before if there is one: its course
 * halves, tee, date and each player with the holes scored.
 */
final class SaveScoreTask extends ServerTask<Void, UserProfile> {

	private final ScoreCardsActivity activity;

	SaveScoreTask(ScoreCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected UserProfile load(Void[] params) {
		PlayerScoreCard mine = activity.mineCard;
		UserProfile card = new UserProfile();
		// The id comes from the activity, and the other header fields come from the first player's
		// card only.
		card.setId(activity.getRecordId());
		card.setMemberId(mine.getMemberId());
		card.setDate(mine.getDate());
		card.setTeeColor(mine.getTeeColor());
		card.setScoreType(mine.getScoreType());
		card.setOutCourse(mine.getOutCourse());
		card.setInCourse(mine.getInCourse());
		// Player i's name and tee come from cards[i] and its holes from scoreManager.getCards(i),
		// so playerCount must be between 0 and 4; with 2 players, only mine and secondCard are
		// read.
		PlayerScoreCard[] cards = { mine, activity.secondCard, activity.thirdCard, activity.fourthCard };
		ArrayList<Score> players = new ArrayList<Score>();
		for (int i = 0; i < activity.playerCount.intValue(); i++) {
			Score player = new Score();
			player.setName(cards[i].getName());
			player.setTeeColor(cards[i].getTeeColor());
			// The hole list is copied into a new ArrayList, so the profile does not share the
			// manager's list object.
			player.setScores(new ArrayList<PlayerScoreCard>(activity.scoreManager.getCards(i)));
			players.add(player);
		}
		card.setPlayers(players);
		return activity.scoreManager.saveCard(card);
	}

	@Override
	protected void done(UserProfile saved) {
		activity.saveTask = null;
		activity.loadingBar.setVisibility(View.GONE);
		activity.userProfile = saved;
		Toast.makeText(activity, R.string.score_saved, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void failed(String message) {
		activity.saveTask = null;
		activity.loadingBar.setVisibility(View.GONE);
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
