/*
 * Click handler that ends editing through GroupEditActivity.finishWithSuccess; this class sends no
 * request itself.
 */
package com.pelridex.myaura;

import android.view.View;

final class GroupEditSaveClickListener implements View.OnClickListener {
    final GroupEditActivity activity;

    GroupEditSaveClickListener(GroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	activity.finishWithSuccess();
    }
}
