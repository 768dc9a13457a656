/*
 * Click handler that calls initRecordDialog on CompleteUserInfoActivity, so skipping reaches the
 * same record dialog as the next button.
 */
package com.pelridex.myaura;

import android.view.View;

final class CompleteUserInfoSkipClickListener implements View.OnClickListener {
	final CompleteUserInfoActivity activity;

	CompleteUserInfoSkipClickListener(CompleteUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		activity.initRecordDialog();
	}
}
