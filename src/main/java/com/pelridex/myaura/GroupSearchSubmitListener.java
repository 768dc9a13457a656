/*
 * Click handler that starts a search by calling the group search activity's performSearch. The
 * clicked view is not used.
 */
package com.pelridex.myaura;

import android.view.View;

final class GroupSearchSubmitListener implements android.view.View.OnClickListener{

    final GroupSearchActivity activity;

    GroupSearchSubmitListener(GroupSearchActivity groupSearchActivity) {
        activity=groupSearchActivity;
    }

	@Override
	public final void onClick(View v) {
	    activity.performSearch();		
	}

}
