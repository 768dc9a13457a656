/*
 * Opens the soft keyboard and hides the emotion panel when the input box is clicked.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

final class InputClickListener implements android.view.View.OnClickListener {
	final GroupChatFragment fragment;

	InputClickListener(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.showKeyboard();
	}
}
