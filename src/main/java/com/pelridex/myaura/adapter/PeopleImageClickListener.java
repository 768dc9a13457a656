/*
 * Click handler that passes the clicked view and the person captured at construction to the
 * adapter's performFollowAction.
 */
package com.pelridex.myaura.adapter;

import android.view.View;
import android.widget.ImageButton;

import com.pelridex.myaura.bean.People;

final class PeopleImageClickListener implements android.view.View.OnClickListener
{

	private final People people;
	final PeopleListAdapter adapter;

	PeopleImageClickListener(PeopleListAdapter adapter, People people)
	{
		this.adapter = adapter;
		this.people = people;
	}

	public void onClick(View v)
	{
		// The cast requires this listener to be attached only to an ImageButton.
		adapter.performFollowAction((ImageButton) v, people);
	}
}
