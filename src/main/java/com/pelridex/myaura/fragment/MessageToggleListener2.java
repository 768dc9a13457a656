/*
 * Clicking the title bar's toggle button posts the TOGGLE_MESSAGE string on the application event
 * bus, and the bus subscribers decide what happens.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.MyAuraApplication;

final class MessageToggleListener2 implements
		View.OnClickListener {
	MessageToggleListener2(MessageListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		MyAuraApplication.eventBus
				.post("TOGGLE_MESSAGE");
	}

	final MessageListFragment owner;
}
