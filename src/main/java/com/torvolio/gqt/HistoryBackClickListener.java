/*
 * Back control of the score history screen, with all behaviour inherited from
 * CollectionBackListener.
 */
package com.torvolio.gqt;

final class HistoryBackClickListener extends CollectionBackListener {

	HistoryBackClickListener(ScoreHistoryActivity activity) {
		super(activity);
	}
}
