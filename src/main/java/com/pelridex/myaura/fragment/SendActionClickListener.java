/*
 * Click handler that requests to join the group: if the group's setting has apply set, a reason is
 * asked for first; otherwise the user joins with an empty reason.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

final class SendActionClickListener implements View.OnClickListener {
	final GroupChatFragment fragment;

	SendActionClickListener(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (this.fragment.group.getSetting().apply) {
			this.fragment.showJoinReasonDialog();
		} else {
			this.fragment.applyJoin("");
		}
	}
}
