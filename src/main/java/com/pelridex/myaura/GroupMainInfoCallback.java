/*
 * Response callback that maps the response data to a Group, stores it as GroupMainActivity's group
 * and posts it on the application event bus so subscribers get the new state.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import org.json.JSONObject;

final class GroupMainInfoCallback extends ResponseCallback {
    final GroupMainActivity activity;

    GroupMainInfoCallback(GroupMainActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("hiding")
	@Override
    public final void onSuccess(final JsonResponse response) {
        final JSONObject data = (JSONObject) response.getData();
        try {
            activity.group = JsonMapper.fromJson(Group.class, data);
            MyAuraApplication.eventBus.post(activity.group);
        } catch (final DataConvertException e) {
            e.printStackTrace();
        }
    }
}
