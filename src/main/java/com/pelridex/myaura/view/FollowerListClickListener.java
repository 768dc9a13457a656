/*
 * Opens the friends screen on its type 4 list for the shown person, passing source and foreign id
 * so that screen can load it.
 */
package com.pelridex.myaura.view;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.FriendsActivity;

final class FollowerListClickListener implements View.OnClickListener {
	
	final PeopleView owner;

	FollowerListClickListener(PeopleView peopleView) {
		owner = peopleView;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.context, FriendsActivity.class);
		// This listener sends type 4 and the following-list listener sends 3; the other extras are
		// the same.
		intent.putExtra("type", 4);
		intent.putExtra("source", owner.people.getSource());
		intent.putExtra("foreignId", owner.people.getForeignId());
		owner.context.startActivity(intent);
	}
}
