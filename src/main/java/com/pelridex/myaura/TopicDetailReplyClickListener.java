/*
 * Click handler that looks up the topic_more_reply view and passes it to showTopicMenu, whichever
 * view was clicked.
 */
package com.pelridex.myaura;

import android.view.View;

final class TopicDetailReplyClickListener implements View.OnClickListener {

	final TopicDetailActivity activity;

	TopicDetailReplyClickListener(TopicDetailActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	public final void onClick(final View v) {
		final View mb = activity.findViewById(R.id.topic_more_reply);
		activity.showTopicMenu(mb);
	}

}
