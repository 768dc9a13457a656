/*
 * On any click, posts the string event "TOGGLE_MESSAGE" on the application's event bus and leaves
 * its handling to whatever subscribers are registered.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.MyAuraApplication;

final class ToggleMessageClickListener implements View.OnClickListener {
	final FriendListFragment owner;
	
	ToggleMessageClickListener(FriendListFragment that) {
		owner = that;
	}
	
	@Override
	public final void onClick(View v) {
		MyAuraApplication.eventBus.post("TOGGLE_MESSAGE");
	}
}
