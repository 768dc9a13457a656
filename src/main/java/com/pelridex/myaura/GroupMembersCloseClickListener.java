/*
 * Click handler that finishes GroupMembersActivity on each click without reading the clicked view.
 */
package com.pelridex.myaura;

import android.view.View;

final class GroupMembersCloseClickListener implements View.OnClickListener {
    final GroupMembersActivity activity;

    GroupMembersCloseClickListener(GroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
