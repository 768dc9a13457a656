/*
 * Dialog button handler that dismisses the dialog and then finishes the edit activity, leaving
 * without saving any edits.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class AuraUserEditDismissFinishListener implements DialogInterface.OnClickListener {
	final AuraUserEditActivity activity;

	AuraUserEditDismissFinishListener(AuraUserEditActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
