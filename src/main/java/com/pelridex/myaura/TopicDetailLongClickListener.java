/*
 * A long press opens the topic screen's context menu for the pressed view. Returning true consumes
 * the press, so no click follows.
 */
package com.pelridex.myaura;

import android.view.View;

final class TopicDetailLongClickListener implements View.OnLongClickListener{
	final TopicDetailActivity activity;
	
	TopicDetailLongClickListener(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View v) {
		activity.openContextMenuFor(v);
		return true;
	}

}
