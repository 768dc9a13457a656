/*
 * Opens the overflow menu anchored at the view given at construction rather than at the clicked
 * button.
 */
package com.pelridex.myaura.fragment.people;

import android.view.View;

final class ShowPopupClickListener implements android.view.View.OnClickListener {
	final PeopleFragment fragment;
	private final View view;

	ShowPopupClickListener(PeopleFragment fragment, View anchor) {
		this.fragment = fragment;
		this.view = anchor;
	}

	@Override
	public final void onClick(View v) {
		fragment.showOverflowMenu(view);
	}
}
