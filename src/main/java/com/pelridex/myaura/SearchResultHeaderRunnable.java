/*
 * Moves focus into the screen's search field, then asks the input method manager to show the soft
 * keyboard for it.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Runs once the header is laid out: puts the focus in the search field and opens the keyboard
 * on it.
 */
final class SearchResultHeaderRunnable implements Runnable {
	final SearchResultAuraUserActivity activity;

	SearchResultHeaderRunnable(SearchResultAuraUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Focus must come first, because showSoftInput acts only on a view that has focus.
		activity.searchInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 requests the keyboard without the implicit or forced flags.
		imm.showSoftInput(activity.searchInput, 0);
	}
}
