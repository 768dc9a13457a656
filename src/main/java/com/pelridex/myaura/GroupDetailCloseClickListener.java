/*
 * Click handler that finishes GroupDetailActivity, closing the screen; the clicked view is not
 * read.
 */
package com.pelridex.myaura;

import android.view.View;

final class GroupDetailCloseClickListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    GroupDetailCloseClickListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
