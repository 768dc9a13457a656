/*
 * Adapter callbacks for the comment list: a long press on a user inserts an @mention into the
 * input, and a user click tells the chat service that no group is current.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.adapter.CommentListener;
import com.pelridex.myaura.bean.People;

final class MentionSelectListener implements CommentListener {
	final GroupChatFragment fragment;

	MentionSelectListener(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onUserClick() {
		this.fragment.clearCurrentGroup();
	}

	@Override
	public final void onUserLongClick(People item) {
		this.fragment.insertMention(item);
	}
}
