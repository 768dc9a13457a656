/*
 * Click handler that closes its SearchOutSnsActivity by calling finish(), whatever view was
 * clicked.
 */
package com.pelridex.myaura;

import android.view.View;

final class SearchOutSnsFinishListener implements View.OnClickListener {

	final SearchOutSnsActivity activity;

	SearchOutSnsFinishListener(SearchOutSnsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.finish();
	}
}
