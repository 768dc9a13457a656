/*
 * On a button tap, calls GroupChatFragment.sendMessage, which decides what gets sent.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

/**
 * Sends the typed text and the waiting picture to the group.
 */
final class MoreButtonClickListener implements View.OnClickListener {
	final GroupChatFragment fragment;

	MoreButtonClickListener(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.sendMessage();
	}
}
