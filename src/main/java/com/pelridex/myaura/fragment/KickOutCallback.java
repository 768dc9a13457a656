package com.pelridex.myaura.fragment;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.ResponseCallback;

/**
 * Removes a member from the member list after being kicked from the group.
 * 
 */

final class KickOutCallback extends ResponseCallback {

	private final People person;
	final GroupMemberKickListener listener;

	KickOutCallback(GroupMemberKickListener groupMemberKickListener, People people) {
		super();
		listener = groupMemberKickListener;
		person = people;
	}

	/**
	 * Runs only after the server accepts the kick. It drops the first entry equal to the kicked
	 * person, then redraws the list.
	 */
	@Override
	public void onSuccess(JsonResponse jsonresponse) {
		listener.fragment.members.remove(person);
		listener.fragment.adapter.notifyDataSetChanged();
	}
}
