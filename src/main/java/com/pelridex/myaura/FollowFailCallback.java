/*
 * On a successful response, shows the operation-success toast and marks the viewed person as not
 * in the blacklist; only onSuccess is overridden here.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

final class FollowFailCallback extends ResponseCallback {
    final PeopleDetailActivity activity;

    FollowFailCallback(PeopleDetailActivity activity) {
        this.activity = activity;
    }

    public final void onSuccess(JsonResponse response) {
        this.activity.showToast((int) R.string.operation_success);
        this.activity.people.setInBlackList(false);
    }
}
