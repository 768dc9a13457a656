/*
 * Parses a successful response into a Topic, stores it as the screen's current topic, and displays
 * it through showTopic. If conversion fails, the stack trace is printed and the current topic is
 * left unchanged.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Topic;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import org.json.JSONObject;

final class TopicDetailLoadCallback extends ResponseCallback{
	final TopicDetailActivity activity;
	
	TopicDetailLoadCallback(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		JSONObject jsonObject = (JSONObject)response.getData();
		try{
			activity.topic = JsonMapper.fromJson(Topic.class, jsonObject);
			TopicDetailActivity.showTopic(activity, activity.topic);
		}catch(DataConvertException de){
			de.printStackTrace();
		}
	}
}
