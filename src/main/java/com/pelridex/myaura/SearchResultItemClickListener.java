/*
 * Opens PeopleDetailActivity for a tapped search result and passes the People as a Serializable
 * extra. Row 0 is ignored, and the row id, not the position, indexes activity.people.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelridex.myaura.bean.People;

import java.io.Serializable;

final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

	final SearchResultAuraUserActivity activity;

	SearchResultItemClickListener(SearchResultAuraUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (position != 0) {

			Intent intent = new Intent(activity, PeopleDetailActivity.class);
			People people = activity.people.get((int) id);

			intent.putExtra("people", (Serializable) people);

			activity.startActivity(intent);
		}
	}
}
