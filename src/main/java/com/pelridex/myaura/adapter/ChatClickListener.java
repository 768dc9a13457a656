/*
 * Opens the chat screen for the person that getView stored as the tapped button's tag, passing a
 * PeopleMessage built from that person and a flag that asks the screen to offer following when the
 * person is not yet followed.
 */
package com.pelridex.myaura.adapter;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.ChatActivity;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.service.PeopleMessage;

final class ChatClickListener implements android.view.View.OnClickListener {



		  final PeopleListAdapter2 adapter;
		  
		  ChatClickListener(PeopleListAdapter2 adapter) {
			  this.adapter = adapter;
		  }
		  
		  public void onClick(View v)
		  {
			  People people = (People)v.getTag();
			  Intent intent = new Intent(adapter.context, ChatActivity.class);
			  PeopleMessage message = new PeopleMessage();
			  // The profile's screen name goes into the avatar field, its id name into phone and
			  // its avatar into nickname; PeopleMessageAdapter reads these fields back the same
			  // way, showing getAvatar as the author text and loading getNickname as the image.
			  message.setUserId(people.getForeignId());
			  message.setAvatar(people.getProfile().getScreenName());
			  message.setPhone(people.getProfile().getIdName());
			  message.setSource(people.getSource());
			  message.setNickname(people.getProfile().getAvatar());
			  message.setStatusText(people.getLastActivity());
			  message.setRemark(people.getLastActivityId());
			  intent.putExtra("peopleMessage", message);
			  intent.putExtra("shouldShowFollow", !people.getGuanxi().isFollowing());
			  adapter.context.startActivity(intent);
		  }
		}
