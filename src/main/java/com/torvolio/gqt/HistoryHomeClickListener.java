/*
 * Home control of the score history screen, with all behaviour inherited from
 * CollectionHomeListener.
 */
package com.torvolio.gqt;

final class HistoryHomeClickListener extends CollectionHomeListener {

	HistoryHomeClickListener(ScoreHistoryActivity activity) {
		super(activity);
	}
}
