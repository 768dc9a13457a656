/*
 * Click handler for the filter panel's dismiss button; all it does is close the fragment's filter
 * popup.
 */
package com.pelridex.myaura.fragment.people;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
	final PeopleFragment fragment;

	DismissClickListener(PeopleFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		fragment.dismissPopup();
	}
}
