/*
 * Sets one comment's view type once its request finishes, 1 on success and 2 on error. It then
 * notifies the comment adapter so the list redraws.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.TopicComment;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ResponseCallback;

final class TopicCommentCallback extends ResponseCallback{

	final TopicDetailActivity activity;
	private final TopicComment comment;

	TopicCommentCallback(TopicDetailActivity activity, TopicComment comment){
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		comment.setViewType(1);
		activity.commentAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onError(AppHelper errorHandler, JsonResponse response) {
		this.comment.setViewType(2);
		this.activity.commentAdapter.notifyDataSetChanged();
	}
}
