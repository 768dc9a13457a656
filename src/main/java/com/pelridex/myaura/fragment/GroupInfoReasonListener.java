/*
 * Handles the OK button of GroupInfoFragment's join reason dialog.
 */
package com.pelridex.myaura.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.pelridex.myaura.R;
import com.pelridex.myaura.util.AppHelper;

/**
 * Sends the join request with the typed reason; a blank reason only shows the hint.
 */
final class GroupInfoReasonListener implements DialogInterface.OnClickListener {
	final GroupInfoFragment fragment;
	private final EditText input;

	GroupInfoReasonListener(GroupInfoFragment fragment, EditText input) {
		this.fragment = fragment;
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String reason = input.getText().toString().trim();
		// The text is trimmed first, so input of only spaces counts as blank. The dialog still
		// closes after the click, so the user must tap join again.
		if ("".equals(reason)) {
			AppHelper.showToast(fragment.getString(R.string.write_join_reason));
		} else {
			fragment.applyJoin(reason);
		}
	}
}
