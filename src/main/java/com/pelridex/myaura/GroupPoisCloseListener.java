/*
 * Click handler that closes the group places screen by finishing its activity, with no result set
 * here.
 */
package com.pelridex.myaura;

import android.view.View;

final class GroupPoisCloseListener implements android.view.View.OnClickListener {

    final GroupPoisActivity activity;
    GroupPoisCloseListener(GroupPoisActivity groupPoisActivity) {
        activity = groupPoisActivity;
    }

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
