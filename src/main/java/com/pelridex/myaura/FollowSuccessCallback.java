/*
 * On a successful response, shows the operation-success toast and marks the viewed person as in
 * the blacklist; only onSuccess is overridden here.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

final class FollowSuccessCallback extends ResponseCallback {
    final PeopleDetailActivity activity;

    FollowSuccessCallback(PeopleDetailActivity activity) {
        this.activity = activity;
    }

    public final void onSuccess(JsonResponse response) {
        this.activity.showToast((int) R.string.operation_success);
        this.activity.people.setInBlackList(true);
    }
}
