/*
 * Caches the child views of one list_item_no_exclamation row so PeopleListAdapter2 can rebind a
 * recycled row without calling findViewById again.
 */
package com.pelridex.myaura.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class PeopleListViewHolder
{

	public ImageView avatar;
	public TextView name;
	public TextView time;
	public ImageView badge;
	public TextView status;
	public TextView distance;

	public Button followButton;

	final PeopleListAdapter2 adapter;

	PeopleListViewHolder(PeopleListAdapter2 adapter)
	{
		this.adapter = adapter;
	}
}
