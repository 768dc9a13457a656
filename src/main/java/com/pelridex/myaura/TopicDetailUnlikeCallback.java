/*
 * On a successful response, clears the topic's push flag and shows the save toast.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

final class TopicDetailUnlikeCallback extends ResponseCallback{
	final TopicDetailActivity activity;
	
	TopicDetailUnlikeCallback(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		activity.topic.setPush(false);
		activity.showToast(R.string.save);
	}
}
