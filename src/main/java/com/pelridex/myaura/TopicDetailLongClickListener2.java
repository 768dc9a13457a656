/*
 * Long-press handler that opens the activity's context menu for the pressed view and returns true
 * to consume the event.
 */
package com.pelridex.myaura;

import android.view.View;

final class TopicDetailLongClickListener2 implements View.OnLongClickListener {
	final TopicDetailActivity activity;

	TopicDetailLongClickListener2(TopicDetailActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.openContextMenuFor(v);
		return true;
	}

}
