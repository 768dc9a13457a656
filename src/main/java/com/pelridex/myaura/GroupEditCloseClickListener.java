/*
 * Click handler that finishes GroupEditActivity directly, without the finishWithSuccess path of
 * the save button.
 */
package com.pelridex.myaura;

import android.view.View;

final class GroupEditCloseClickListener implements View.OnClickListener {
    final GroupEditActivity activity;

    GroupEditCloseClickListener(GroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	activity.finish();
    }
}
