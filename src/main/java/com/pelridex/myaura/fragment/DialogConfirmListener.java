/*
 * Positive-button handler for the discard-picture prompt: it resets the photo button's background,
 * drops the pending picture bytes so the next send is text only, and closes the dialog.
 */
package com.pelridex.myaura.fragment;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
	final GroupChatFragment fragment;

	DialogConfirmListener(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.fragment.photoButton.setBackgroundResource(2130838814);
		this.fragment.pendingPic = null;
		dialog.dismiss();
	}
}
