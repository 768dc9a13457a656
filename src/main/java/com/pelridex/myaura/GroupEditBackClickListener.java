/*
 * Click handler that opens GroupEditActivity's photo dialog through showPhotoDialog and does not
 * leave the screen.
 */
package com.pelridex.myaura;

import android.view.View;

final class GroupEditBackClickListener implements View.OnClickListener {
    final GroupEditActivity activity;

    GroupEditBackClickListener(GroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	activity.showPhotoDialog();
    }
}
