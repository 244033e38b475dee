/*
 * Home control of the saved-card detail screen, with all behaviour inherited from
 * CollectionHomeListener.
 */
package com.torvolio.gqt;

final class DetailHomeClickListener extends CollectionHomeListener {

	DetailHomeClickListener(ScoreHistoryDetailActivity activity) {
		super(activity);
	}
}
