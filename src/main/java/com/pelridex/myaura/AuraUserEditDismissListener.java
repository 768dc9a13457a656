/*
 * Dialog button handler that only closes its dialog, so the user stays on the edit screen with the
 * edits kept.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class AuraUserEditDismissListener implements DialogInterface.OnClickListener {
	final AuraUserEditActivity activity;

	AuraUserEditDismissListener(AuraUserEditActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
