/*
 * Reload variant of LoadCardTask that takes the course id from the screen's card.
 */
package com.torvolio.gqt;

import com.torvolio.gqt.model.ScoreEntry;

import java.util.List;

/**
 * Loads the fairways of the card's course again.
 */
final class LoadDataTask extends LoadCardTask {

	LoadDataTask(ScoreCardsActivity activity) {
		super(activity);
	}

	@Override
	protected List<ScoreEntry> load(Object[] params) {
		// The given params are ignored; the id comes from the in half of mineCard.
		return super.load(new Object[] { activity.mineCard.getInCourse().getId() });
	}

	@Override
	protected void done(List<ScoreEntry> fairways) {
		// fetchTask is cleared here, then the parent clears loadTask and shows the list.
		activity.fetchTask = null;
		super.done(fairways);
	}

	@Override
	protected void failed(String message) {
		activity.fetchTask = null;
		super.failed(message);
	}
}
