package com.pelridex.myaura.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one people row, found once on inflation and reused on each rebind, along
 * with its adapter.
 */
final class PeopleViewHolder3 {
	public ImageView avatar;
	public TextView nameText;
	public TextView subtitleText;
	public TextView timeText;
	public ImageView iconImage;
	public TextView stateText;
	public Button followButton;
	final PeopleAdapter2 adapter;

	PeopleViewHolder3(PeopleAdapter2 adapter) {
		this.adapter = adapter;
	}
}
