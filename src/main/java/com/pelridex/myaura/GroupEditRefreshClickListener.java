/*
 * Click handler that calls GroupEditActivity.pickPoi on each click, ignoring the clicked view.
 */
package com.pelridex.myaura;

import android.view.View;

final class GroupEditRefreshClickListener implements View.OnClickListener {
    final GroupEditActivity activity;

    GroupEditRefreshClickListener(GroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.pickPoi();
    }
}
