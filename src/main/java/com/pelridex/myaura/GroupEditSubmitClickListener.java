/*
 * Click handler that updates the group held by GroupEditActivity with updateGroup, or creates a
 * new group with createGroup when that field is null.
 */
package com.pelridex.myaura;

import android.view.View;

final class GroupEditSubmitClickListener implements View.OnClickListener {
    final GroupEditActivity activity;

    GroupEditSubmitClickListener(GroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.group != null) {
        	GroupEditActivity.updateGroup(activity);
        } else {
            GroupEditActivity.createGroup(activity);
         }
    }
}
