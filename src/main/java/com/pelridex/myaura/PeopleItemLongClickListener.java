/*
 * A long press on a view tagged with a People object mentions that user. The method returns true
 * even when there is no tag, so the press is consumed and no click follows.
 */
package com.pelridex.myaura;

import android.view.View;

import com.pelridex.myaura.bean.People;

final class PeopleItemLongClickListener implements View.OnLongClickListener {

	final TopicDetailActivity activity;

	PeopleItemLongClickListener(TopicDetailActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	@Override
	public final boolean onLongClick(final View v) {
		People people = (People) v.getTag();
		if (people != null) {
			activity.mentionUser(people);
		}
		return true;
	}

}
