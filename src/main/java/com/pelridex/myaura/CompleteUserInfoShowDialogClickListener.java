/*
 * Click handler that shows CompleteUserInfoActivity's existing pickerDialog; that field must be
 * set before the first click.
 */
package com.pelridex.myaura;

import android.view.View;

final class CompleteUserInfoShowDialogClickListener implements View.OnClickListener {
	final CompleteUserInfoActivity activity;

	CompleteUserInfoShowDialogClickListener(CompleteUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		activity.pickerDialog.show();
	}
}
