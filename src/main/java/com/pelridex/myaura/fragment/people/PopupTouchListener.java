/*
 * Any touch on the fragment's view closes the filter popup. Returning false leaves the touch
 * unconsumed so other handlers still receive it.
 */
package com.pelridex.myaura.fragment.people;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements android.view.View.OnTouchListener {
	final PeopleFragment fragment;

	PopupTouchListener(PeopleFragment fragment) {
		this.fragment = fragment;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		fragment.dismissPopup();
		return false;
	}
}
