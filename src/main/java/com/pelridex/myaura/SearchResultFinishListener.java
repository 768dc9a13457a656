/*
 * Click handler that closes the SearchResultAuraUserActivity with finish(), whatever view raised
 * the click.
 */
package com.pelridex.myaura;

import android.view.View;

final class SearchResultFinishListener implements View.OnClickListener {

	final SearchResultAuraUserActivity activity;

	SearchResultFinishListener(SearchResultAuraUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.finish();
	}
}
