/*
 * Click handler that closes the topic detail screen by finishing its activity.
 */
package com.pelridex.myaura;

import android.view.View;

final class TopicDetailCloseClickListener implements View.OnClickListener {

	final TopicDetailActivity activity;

	TopicDetailCloseClickListener(TopicDetailActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	public final void onClick(final View v) {
		activity.finish();
	}

}
