/*
 * Posts TOGGLE_MESSAGE on the application event bus when the places screen's toggle button is
 * clicked, the same event the message list's toggle sends.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.MyAuraApplication;

final class PoiToggleListener implements
		View.OnClickListener {
	PoiToggleListener(PoiFootprintFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		MyAuraApplication.eventBus
				.post("TOGGLE_MESSAGE");
	}

	final PoiFootprintFragment owner;
}
