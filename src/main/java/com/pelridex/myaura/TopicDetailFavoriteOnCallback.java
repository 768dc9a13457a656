/*
 * On a successful response, marks the topic as followed and sets its push flag to the value given
 * when this callback was built. It then shows the success toast.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

final class TopicDetailFavoriteOnCallback extends ResponseCallback{
	final TopicDetailActivity activity;
	private final boolean enabled;
	
	TopicDetailFavoriteOnCallback(TopicDetailActivity activity, boolean enabled){
		this.activity = activity;
		this.enabled = enabled;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		activity.topic.setFollow(true);
		activity.topic.setPush(this.enabled);
		activity.showToast(R.string.favorite_successed);
	}
}
