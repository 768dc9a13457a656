/*
 * Updates a GroupTopicFragment after the server answers a join request. If "isJoin" is true, the
 * group is marked joined and the locked view is shown. Otherwise the group is marked pending and
 * the pending view is shown. In both cases the member view is hidden and the updated group is
 * posted on the application event bus.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

import org.json.JSONObject;

final class JoinCheckCallback extends ResponseCallback {

    final GroupTopicFragment fragment;

    JoinCheckCallback(GroupTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JsonResponse response) {

        JSONObject jo = (JSONObject) response.getData();

        // optBoolean gives false when the key is missing or is not a boolean, so a missing field
        // takes the pending branch.
        if (jo.optBoolean("isJoin")) {
            fragment.group.setJoined(true);
            fragment.memberView.setVisibility(View.GONE);
            fragment.lockedView.setVisibility(View.VISIBLE);
        } else {
            fragment.group.markPending();
            fragment.memberView.setVisibility(View.GONE);
            fragment.pendingView.setVisibility(View.VISIBLE);
        }

        MyAuraApplication.eventBus.post(fragment.group);
    }
}
