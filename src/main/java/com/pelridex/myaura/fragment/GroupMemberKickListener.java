/*
 * Sends a kick-out request for a member chosen through the member adapter: a GET to kickOutGroup
 * carrying the current user id, the fragment's group id and the member's foreign id. On success
 * KickOutCallback removes that same People object from the fragment's members and refreshes the
 * adapter.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.adapter.MemberListener;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.util.RequestManager;

/**
 * Kicks a group member out of the group upon request.
 * 
 */

final class GroupMemberKickListener implements MemberListener {

	final GroupMembersFragment fragment;

	GroupMemberKickListener(GroupMembersFragment fragmnt) {
		fragment = fragmnt;
	}

	@Override
	public void onMemberSelected(People selectedPerson) {

		String myFullAuraId = MyAuraApplication.userId;
		// fragment.group is read from the activity intent in GroupMembersFragment.onCreate, which
		// must have run before any member is selected.
		String groupId = fragment.group.getId();
		String memberId = selectedPerson.getForeignId();

		RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/kickOutGroup"),
				RequestMethod.GET);

		request.addParam("myAuraId", myFullAuraId);
		request.addParam("groupId", groupId);
		request.addParam("memberId", memberId);

		RequestManager.create(fragment.getActivity()).execute(request,
				new KickOutCallback(this, selectedPerson));
	}
}
