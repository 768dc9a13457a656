/*
 * Click handler that only forwards the click to the group places activity's submitAddress.
 */
package com.pelridex.myaura;

import android.view.View;

final class GroupPoisAddListener implements android.view.View.OnClickListener{

    final GroupPoisActivity activity;

    GroupPoisAddListener(GroupPoisActivity groupPoisActivity) {
        activity=groupPoisActivity;
    }

	@Override
	public final void onClick(View v) {
		activity.submitAddress();
	}

}
