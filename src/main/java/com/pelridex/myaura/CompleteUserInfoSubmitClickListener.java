/*
 * Click handler that does no work of its own; every click goes to CompleteUserInfoActivity, and
 * the clicked view is never read.
 */
package com.pelridex.myaura;

import android.view.View;

/**
 * Submit button hands control to the activity's saveProfile.
 */
final class CompleteUserInfoSubmitClickListener implements View.OnClickListener {
	final CompleteUserInfoActivity activity;

	CompleteUserInfoSubmitClickListener(CompleteUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		activity.saveProfile();
	}
}
