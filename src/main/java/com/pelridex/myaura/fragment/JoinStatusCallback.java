package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

import org.json.JSONObject;

final class JoinStatusCallback extends ResponseCallback {
	final GroupChatFragment fragment;

	JoinStatusCallback(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * "isJoin" true means the user is now a member; false marks the request as pending. Either
	 * way, the updated group is then passed to eventBus.post().
	 */
	@Override
	public final void onSuccess(JsonResponse resp) {
		JSONObject response = (JSONObject) resp.getData();
		boolean isJoin = response.optBoolean("isJoin");

		if (isJoin) {
			this.fragment.group.setJoined(true);
			this.fragment.joinView.setVisibility(View.GONE);
			this.fragment.memberView.setVisibility(View.VISIBLE);
		} else {
			this.fragment.group.markPending();
			this.fragment.joinView.setVisibility(View.GONE);
			this.fragment.pendingView.setVisibility(View.VISIBLE);
		}
		MyAuraApplication.eventBus.post(this.fragment.group);
	}
}
