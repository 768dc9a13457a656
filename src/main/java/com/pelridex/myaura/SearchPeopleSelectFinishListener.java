/*
 * Click handler that closes the SearchPeopleSelectSnsActivity with finish(), ignoring which view
 * raised the click.
 */
package com.pelridex.myaura;

import android.view.View;

final class SearchPeopleSelectFinishListener implements View.OnClickListener {

	final SearchPeopleSelectSnsActivity activity;

	SearchPeopleSelectFinishListener(SearchPeopleSelectSnsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
