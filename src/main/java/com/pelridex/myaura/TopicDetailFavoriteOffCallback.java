/*
 * On a successful response, marks the shown topic as not followed and shows the favorite_failed
 * toast.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

final class TopicDetailFavoriteOffCallback extends ResponseCallback{
	final TopicDetailActivity activity;
	
	TopicDetailFavoriteOffCallback(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		activity.topic.setFollow(false);
		activity.showToast(R.string.favorite_failed);
	}
}
