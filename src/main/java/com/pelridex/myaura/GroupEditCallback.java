/*
 * Response callback that finishes GroupEditActivity through finishWithSuccess on every onSuccess
 * call, without checking isSuccess as GroupEditSaveCallback does.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

final class GroupEditCallback extends ResponseCallback {
    final GroupEditActivity activity;

    GroupEditCallback(GroupEditActivity activity) {
        this.activity = activity;        
    }
    
    @SuppressWarnings("hiding")
	@Override
	public  void onSuccess(final JsonResponse response) {
        activity.finishWithSuccess();
    }
}
