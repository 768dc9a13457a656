/*
 * Click handler for the group search screen that only calls the activity's showListFragment.
 */
package com.pelridex.myaura;

import android.view.View;

final class GroupSearchClearListener implements android.view.View.OnClickListener{

    final GroupSearchActivity activity;
    GroupSearchClearListener(GroupSearchActivity groupSearchActivity) {
        activity=groupSearchActivity;
    }

	@Override
	public final void onClick(View v) {
	    activity.showListFragment();
	}

}
