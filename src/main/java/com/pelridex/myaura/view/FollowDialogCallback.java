/*
 * Receives the answer of the unfollow confirm dialog and, only when confirmed, has the PeopleView
 * behind the follow listener submit the operation for the shown person.
 */
package com.pelridex.myaura.view;

import com.pelridex.myaura.base.ResultCallback;

import java.util.HashMap;

final class FollowDialogCallback implements ResultCallback {
	
	final FollowClickListener owner;
	private final HashMap params;

	FollowDialogCallback(FollowClickListener followClickListener, HashMap eventParams) {
		owner = followClickListener;
		this.params = eventParams;
	}

	@Override
	public final void onResult(boolean confirmed) {
		if(confirmed) {
			owner.owner.submitOperation(owner.owner.userId, owner.owner.people.getForeignId(), owner.owner.people.getSource());
			// Writes into the map the listener created for its analytics event.
			params.put("unfollow", "yes");
		}
	}
}
