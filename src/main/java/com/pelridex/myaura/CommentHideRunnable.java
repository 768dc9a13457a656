/*
 * Delayed action that hides the topic activity's footerText, which it reaches through the handler
 * that scheduled it.
 */
package com.pelridex.myaura;

import android.view.View;

final class CommentHideRunnable implements Runnable {
	final TopicCommentHandler topicHandler;

	CommentHideRunnable(TopicCommentHandler handler) {
		super();
		this.topicHandler = handler;
	}

	@Override
	public void run() {
		topicHandler.activity.footerText.setVisibility(View.GONE);
	}

}
