/*
 * Response callback for a push setting change: on success it shows the save toast, stores the flag
 * given at construction through setPush on GroupMainActivity's group and reposts the group on the
 * event bus.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

final class GroupMainRefreshCallback extends ResponseCallback {
    final GroupMainActivity activity;
    private final boolean refresh;

    GroupMainRefreshCallback(GroupMainActivity activity, final boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @SuppressWarnings("hiding")
	@Override
    public final void onSuccess(final JsonResponse response) {
        activity.channelHelper.showToastRes(R.string.save_success_label);
        activity.group.setPush(refresh);
        MyAuraApplication.eventBus.post(activity.group);
    }
}
