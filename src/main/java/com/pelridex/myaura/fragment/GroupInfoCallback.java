/*
 * Receives the getGroup reply for GroupInfoFragment, maps its data object to a Group and hands it
 * to the fragment for display.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import org.json.JSONObject;

/**
 * Shows the group that getGroup returned; a parse error keeps the old one.
 */
final class GroupInfoCallback extends ResponseCallback {
	final GroupInfoFragment fragment;

	GroupInfoCallback(GroupInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		try {
			// The field is assigned only after fromJson returns, so a DataConvertException leaves
			// both fragment.group and the views as they were.
			fragment.group = JsonMapper.fromJson(Group.class, (JSONObject) response.getData());
			fragment.showGroup();
		} catch (DataConvertException e) {
			e.printStackTrace();
		}
	}
}
