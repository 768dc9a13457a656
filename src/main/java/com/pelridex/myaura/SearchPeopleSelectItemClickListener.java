/*
 * Opens the next screen for a tapped row of the select list. Row 0 opens the Aura user search with
 * that row's name as "type". Every other row opens FriendsActivity with type 5 and that row's
 * source, and the position indexes activity.items directly.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SearchPeopleSelectItemClickListener implements AdapterView.OnItemClickListener {

	final SearchPeopleSelectSnsActivity activity;

	SearchPeopleSelectItemClickListener(SearchPeopleSelectSnsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {

			final Intent intent = new Intent();
			intent.putExtra("type", this.activity.items.get(position)
					.getName());
			intent.setClass(this.activity, SearchResultAuraUserActivity.class);
			this.activity.startActivity(intent);
		} else {
			final Intent intent = new Intent();

			intent.setClass(this.activity, FriendsActivity.class);
			intent.putExtra("type", 5);
			intent.putExtra("source", this.activity.items.get(position).getSource());
			this.activity.startActivity(intent);
		}
	}
}
