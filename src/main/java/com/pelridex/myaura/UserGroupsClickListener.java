/*
 * Click handler that tells the user groups activity to show its group list fragment.
 */
package com.pelridex.myaura;

import android.view.View;

final class UserGroupsClickListener implements View.OnClickListener {
	final UserGroupsActivity activity;

	UserGroupsClickListener(UserGroupsActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	@Override
	public void onClick(View v) {
		activity.showGroupListFragment();
	}
}
