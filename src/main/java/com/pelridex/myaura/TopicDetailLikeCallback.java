/*
 * On a successful response, sets the topic's push flag to true and shows the save toast.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

final class TopicDetailLikeCallback extends ResponseCallback{
	final TopicDetailActivity activity;
	
	TopicDetailLikeCallback(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		activity.topic.setPush(true);
		activity.showToast(R.string.save);
	}
}
