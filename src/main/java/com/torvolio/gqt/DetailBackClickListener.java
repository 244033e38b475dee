/*
 * Back control of the saved-card detail screen, with all behaviour inherited from
 * CollectionBackListener.
 */
package com.torvolio.gqt;

final class DetailBackClickListener extends CollectionBackListener {

	DetailBackClickListener(ScoreHistoryDetailActivity activity) {
		super(activity);
	}
}
