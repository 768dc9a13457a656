/*
 * Opens the friends screen on its type 3 list for the shown person, passing source and foreign id
 * so that screen can load it.
 */
package com.pelridex.myaura.view;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.FriendsActivity;

final class FollowingListClickListener implements View.OnClickListener {
	
	final PeopleView owner;

	FollowingListClickListener(PeopleView peopleView) {
		owner = peopleView;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.context, FriendsActivity.class);
		// The follower-list listener sends type 4 here; this one sends 3, with the same other
		// extras.
		intent.putExtra("type", 3);
		intent.putExtra("source", owner.people.getSource());
		intent.putExtra("foreignId", owner.people.getForeignId());
		owner.context.startActivity(intent);
	}
}
