/*
 * Closes the filter popup when the panel view loses focus; gaining focus does nothing.
 */
package com.pelridex.myaura.fragment.people;

import android.view.View;

final class FocusDismissListener implements android.view.View.OnFocusChangeListener {
	final PeopleFragment fragment;

	FocusDismissListener(PeopleFragment fragment) {
		this.fragment = fragment;
	}

	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			fragment.filterPopup.dismiss();
		}
	}
}
