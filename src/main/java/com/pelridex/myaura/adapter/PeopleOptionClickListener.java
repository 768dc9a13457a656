package com.pelridex.myaura.adapter;

import android.view.View;

import com.pelridex.myaura.bean.People;

/**
 * Hands the clicked person to the adapter so it can show the options for them.
 */
final class PeopleOptionClickListener implements android.view.View.OnClickListener
{

	private final People people;
	final PeopleListAdapter adapter;

	PeopleOptionClickListener(PeopleListAdapter adapter, People people)
	{
		this.adapter = adapter;
		this.people = people;
	}

	public void onClick(View v)
	{
		PeopleListAdapter.openLink(adapter, people);
	}
}
