/*
 * Opens the chat screen for the person shown in the owning PeopleView when the user is authorized
 * on that person's source network. Otherwise it shows that network's message dialog instead.
 */
package com.pelridex.myaura.view;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.ChatActivity;
import com.pelridex.myaura.service.PeopleMessage;

final class ChatClickListener implements View.OnClickListener {
	
	final PeopleView owner;

	ChatClickListener(PeopleView peopleView) {
		owner = peopleView;
	}

	@Override
	public final void onClick(View v) {
		// The check reads people's source, but the message below is filled from person, the detail
		// loaded later. So person must be set before an authorized click.
		if(!owner.preferences.isAuthorizedSns(owner.people.getSource())) {
			owner.preferences.showMessageDialog(owner.people.getSource());
		} else {
			Intent intent = new Intent(owner.getContext(), ChatActivity.class);
			PeopleMessage peopleMessage = new PeopleMessage();
			peopleMessage.setUserId(owner.people.getForeignId());
			peopleMessage.setAvatar(owner.person.getProfile().getScreenName());
			peopleMessage.setPhone(owner.person.getProfile().getIdName());
			peopleMessage.setSource(owner.person.getSource());
			peopleMessage.setNickname(owner.person.getProfile().getAvatarUrl());
			peopleMessage.setRemark(owner.person.getLastActivityId());
			peopleMessage.setStatusText(owner.person.getLastActivity());
			intent.putExtra("peopleMessage", peopleMessage);
			// The chat screen is told to offer a follow action only when the person is not already
			// followed.
			boolean shouldShowFollow = !owner.person.getGuanxi().isFollowing();
			intent.putExtra("shouldShowFollow", shouldShowFollow);
			owner.getContext().startActivity(intent);
		}
	}
}
