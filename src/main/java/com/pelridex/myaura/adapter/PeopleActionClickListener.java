/*
 * Click handler that starts a chat with the person it was created for, by handing the adapter and
 * that person to PeopleListAdapter.startChat.
 */
package com.pelridex.myaura.adapter;

import android.view.View;

import com.pelridex.myaura.bean.People;

final class PeopleActionClickListener implements android.view.View.OnClickListener {

		  private final People people;

		  final PeopleListAdapter adapter;

		  PeopleActionClickListener(PeopleListAdapter adapter, People people) {
		    this.adapter = adapter;
			this.people = people;
		  }
		  
		  public void onClick(View v) {
		    PeopleListAdapter.startChat(adapter, people);
		  }
		}
