/*
 * Item click listener for the SearchOutSnsActivity list; onItemClick has an empty body, so tapping
 * a row does nothing.
 */
package com.pelridex.myaura;

import android.view.View;
import android.widget.AdapterView;

final class SearchOutSnsItemClickListener implements AdapterView.OnItemClickListener {

	final SearchOutSnsActivity activity;

	SearchOutSnsItemClickListener(SearchOutSnsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
