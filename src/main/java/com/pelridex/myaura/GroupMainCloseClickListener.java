/*
 * Click handler that finishes GroupMainActivity on each click, closing the group screen.
 */
package com.pelridex.myaura;

import android.view.View;

final class GroupMainCloseClickListener implements View.OnClickListener {
    final GroupMainActivity activity;

    GroupMainCloseClickListener(GroupMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
