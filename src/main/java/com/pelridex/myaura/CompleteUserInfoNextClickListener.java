/*
 * Click handler that calls initRecordDialog on CompleteUserInfoActivity, the same action the skip
 * handler performs.
 */
package com.pelridex.myaura;

import android.view.View;

final class CompleteUserInfoNextClickListener implements View.OnClickListener {
	final CompleteUserInfoActivity activity;

	CompleteUserInfoNextClickListener(CompleteUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		activity.initRecordDialog();
	}
}
