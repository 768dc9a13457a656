/*
 * Click handler that calls the topic detail activity's toggleExpand; it holds no state of its own.
 */
package com.pelridex.myaura;

import android.view.View;

final class TopicDetailRefreshClickListener implements View.OnClickListener {
	final TopicDetailActivity activity;

	TopicDetailRefreshClickListener(TopicDetailActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	public void onClick(View v) {
		activity.toggleExpand();
	}
}
