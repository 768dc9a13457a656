/*
 * On a successful response, shows the save toast, sets RESULT_OK for the calling screen, and
 * closes the topic screen.
 */
package com.pelridex.myaura;

import android.app.Activity;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

final class TopicDetailDeleteCallback extends ResponseCallback{
	final TopicDetailActivity activity;
	
	TopicDetailDeleteCallback(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		activity.showToast(R.string.save);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
