/*
 * Response callback that, only when the response reports success, shows the save toast, returns
 * RESULT_OK to the caller and finishes GroupEditActivity; a failed response does nothing here.
 */
package com.pelridex.myaura;

import android.app.Activity;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

final class GroupEditSaveCallback extends ResponseCallback {
	final GroupEditActivity activity;

	GroupEditSaveCallback(GroupEditActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("hiding")
	@Override
	public void onSuccess(JsonResponse response) {
		if (response.isSuccess()) {
			activity.showToast(R.string.save_success_label);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
