/*
 * Click handler that closes the user groups screen by finishing its activity.
 */
package com.pelridex.myaura;

import android.view.View;

final class UserGroupsCloseClickListener implements View.OnClickListener {
	final UserGroupsActivity activity;

	UserGroupsCloseClickListener(UserGroupsActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
