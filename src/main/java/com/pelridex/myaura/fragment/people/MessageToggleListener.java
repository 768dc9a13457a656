/*
 * Click handler for the title-bar chat button; it posts the plain string "TOGGLE_MESSAGE" on the
 * app event bus.
 */
package com.pelridex.myaura.fragment.people;

import android.view.View;

import com.pelridex.myaura.MyAuraApplication;

final class MessageToggleListener implements android.view.View.OnClickListener {
	final PeopleFragment fragment;

	MessageToggleListener(PeopleFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		MyAuraApplication.eventBus.post("TOGGLE_MESSAGE");
	}
}
