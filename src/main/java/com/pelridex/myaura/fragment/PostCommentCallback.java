/*
 * Records the post outcome on the comment object that sendComment already put in the list: view
 * type 1 after success and 2 after an error, then refreshes the adapter so the row redraws.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.TopicComment;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ResponseCallback;

final class PostCommentCallback extends ResponseCallback {
	final GroupChatFragment fragment;
	private final TopicComment topicComment;

	PostCommentCallback(GroupChatFragment fragment, TopicComment topicComment) {
		this.fragment = fragment;
		this.topicComment = topicComment;
	}

	@Override
	public final void onSuccess(JsonResponse responseData) {
		this.topicComment.setViewType(1);
		this.fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onError(AppHelper appHelper, JsonResponse responseData) {
		this.topicComment.setViewType(2);
		this.fragment.adapter.notifyDataSetChanged();
	}
}
