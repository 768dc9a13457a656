/*
 * Opens the person detail screen for a tapped view whose tag holds a People object, passing it as
 * the people extra. Views without a tag are ignored.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.bean.People;

final class PeopleItemClickListener implements View.OnClickListener {

	final TopicDetailActivity activity;

	PeopleItemClickListener(TopicDetailActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	@Override
	public final void onClick(final View v) {
		People people = (People) v.getTag();
		if (people != null) {
			Intent intent = new Intent(activity, PeopleDetailActivity.class);
			intent.putExtra("people", people);
			TopicDetailActivity.clearActiveTopic(activity);
			activity.startActivity(intent);
		}
	}

}
