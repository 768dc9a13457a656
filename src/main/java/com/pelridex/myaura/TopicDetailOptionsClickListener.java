/*
 * Click handler that calls the topic detail activity's sendComment; all of the sending logic is
 * there.
 */
package com.pelridex.myaura;

import android.view.View;

final class TopicDetailOptionsClickListener implements View.OnClickListener {

	final TopicDetailActivity activity;

	TopicDetailOptionsClickListener(TopicDetailActivity pActivity) {
		super();
		this.activity = pActivity;
	}
	
	public final void onClick(final View v) {
		activity.sendComment();
	}

}
