/*
 * Shared negative-button handler that only closes the dialog; the stored fragment is never read.
 */
package com.pelridex.myaura.fragment;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final GroupChatFragment fragment;

	DialogDismissListener(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
