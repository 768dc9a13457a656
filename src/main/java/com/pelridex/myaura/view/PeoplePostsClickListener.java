package com.pelridex.myaura.view;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.PeoplePostsActivity;

/**
 * Opens the posts screen, passing the whole people object as the "people" extra.
 */
final class PeoplePostsClickListener implements View.OnClickListener {
	
	final PeopleView owner;

	PeoplePostsClickListener(PeopleView peopleView) {
		owner = peopleView;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner.getContext(), PeoplePostsActivity.class);
		intent.putExtra("people", owner.people);
		owner.getContext().startActivity(intent);
	}
}
