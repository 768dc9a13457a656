/*
 * Opens the keyboard on any touch of the input box and returns false, so the touch still reaches
 * the EditText for focus and cursor placement.
 */
package com.pelridex.myaura.fragment;

import android.view.MotionEvent;
import android.view.View;

final class InputTouchListener implements View.OnTouchListener {
	final GroupChatFragment fragment;

	InputTouchListener(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.fragment.showKeyboard();
		return false;
	}
}
