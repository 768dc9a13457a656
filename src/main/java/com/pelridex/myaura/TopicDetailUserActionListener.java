/*
 * Passes comment-row user actions to the topic screen: a click closes the input panel, and a long
 * press mentions that user through mentionUser.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.adapter.CommentListener;
import com.pelridex.myaura.bean.People;

final class TopicDetailUserActionListener implements CommentListener{
	final TopicDetailActivity activity;
	
	TopicDetailUserActionListener(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onUserClick() {
		TopicDetailActivity.closeInputPanel(activity);
	}

	@Override
	public final void onUserLongClick(People user) {
		activity.mentionUser(user);
	}

}
