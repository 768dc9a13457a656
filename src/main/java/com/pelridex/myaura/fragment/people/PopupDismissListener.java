/*
 * Dismiss callback for the filter popup; onDismiss is empty, so closing the popup changes no
 * fragment state.
 */
package com.pelridex.myaura.fragment.people;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final PeopleFragment fragment;

	PopupDismissListener(PeopleFragment fragment) {
		this.fragment = fragment;
	}

	public final void onDismiss() {
	}
}
