/*
 * Applies the join reply to the fragment's group in place, redraws it and shares the change on the
 * event bus.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

import org.json.JSONObject;

/**
 * "isJoin" true means the user is now a member, and "JOINED_GROUP" is posted so that
 * GroupDetailActivity opens the group; false marks the request as pending. The updated group is
 * posted either way.
 */
final class GroupInfoJoinCallback extends ResponseCallback {
	final GroupInfoFragment fragment;

	GroupInfoJoinCallback(GroupInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(JsonResponse resp) {
		JSONObject response = (JSONObject) resp.getData();
		// optBoolean gives false when the key is missing, so such a reply is treated as pending.
		// Either branch hides the join button on the following showGroup.
		if (response.optBoolean("isJoin")) {
			fragment.group.setJoined(true);
			MyAuraApplication.eventBus.post("JOINED_GROUP");
		} else {
			fragment.group.markPending();
		}
		fragment.showGroup();
		MyAuraApplication.eventBus.post(fragment.group);
	}
}
