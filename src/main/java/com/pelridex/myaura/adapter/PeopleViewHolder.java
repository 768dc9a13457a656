/*
 * Holds the avatar, badge and distance views of one people grid tile for its PeopleAdapter.
 */
package com.pelridex.myaura.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PeopleViewHolder {

	public ImageView avatar;
	public ImageView badge;
	public TextView distance;
	final PeopleAdapter adapter;
	
	PeopleViewHolder(PeopleAdapter adapter) {
		this.adapter = adapter;
	}
}
