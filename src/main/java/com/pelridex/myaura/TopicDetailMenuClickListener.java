/*
 * Click handler that shows the topic detail activity's action menu; it adds no state of its own.
 */
package com.pelridex.myaura;

import android.view.View;

final class TopicDetailMenuClickListener implements View.OnClickListener {

	final TopicDetailActivity activity;

	TopicDetailMenuClickListener(TopicDetailActivity pActivity) {
		super();
		this.activity = pActivity;
	}
	
	public final void onClick(final View v) {
		activity.showActionMenu();
	}

}
