/*
 * Response callback that maps a successful group response to a Group, builds a dialog for it with
 * GroupEditActivity.createShareDialog, keeps that dialog in the activity's progressDialog field
 * and shows it.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import org.json.JSONObject;

final class GroupEditDetailCallback extends ResponseCallback {
    final GroupEditActivity activity;
    GroupEditDetailCallback(GroupEditActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("hiding")
	@Override
    public void onSuccess(final JsonResponse response) {
        // A response whose isSuccess is false is dropped here with no message to the user.
        if (response.isSuccess()) {
            final JSONObject data = (JSONObject) response.getData();
            try {
                final Group group = JsonMapper.fromJson(Group.class, data);
                activity.progressDialog = GroupEditActivity.createShareDialog(activity, group);
                activity.progressDialog.show();
            } catch (final DataConvertException e) {
                e.printStackTrace();
                // A mapping failure shows the unknown-structure toast instead of the dialog.
                activity.showToast(R.string.exception_unknown_structure);
            }

        }
    }
}
