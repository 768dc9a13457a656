/*
 * Positive button of the join-reason dialog: the trimmed text must be non-empty, otherwise only a
 * toast asking for a reason is shown; a valid reason goes to applyJoin before the dialog is
 * dismissed.
 */
package com.pelridex.myaura.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.pelridex.myaura.R;

final class InputDialogConfirmListener implements DialogInterface.OnClickListener {
	final GroupChatFragment fragment;
	private final EditText input;

	InputDialogConfirmListener(GroupChatFragment fragment, EditText input) {
		this.fragment = fragment;
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String reason = this.input.getText().toString().trim();
		if ("".equals(reason)) {
			this.fragment.appHelper.showToastRes(R.string.write_join_reason);
		} else {
			this.fragment.applyJoin(reason);
			dialog.dismiss();
		}
	}
}
