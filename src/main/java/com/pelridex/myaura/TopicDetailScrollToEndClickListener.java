/*
 * Selects the comment list's last row; if the list is empty, the selection index is -1.
 */
package com.pelridex.myaura;

import android.view.View;

final class TopicDetailScrollToEndClickListener implements View.OnClickListener{
	final TopicDetailActivity activity;
	
	TopicDetailScrollToEndClickListener(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.commentList.setSelection(-1 + activity.commentList.getCount());
	}

}
