/*
 * Dialog button handler that just dismisses its dialog and leaves the edit activity and its
 * pending edits untouched.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class AuraUserEditCancelListener2 implements DialogInterface.OnClickListener {
	final AuraUserEditActivity activity;

	AuraUserEditCancelListener2(AuraUserEditActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
