/*
 * Holds the view references for one member row, bound to the GroupMemberAdapter given to its
 * constructor, so a row's child views can be reached without searching the layout again.
 */
package com.pelridex.myaura.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ListItemHolder {

	public TextView time;
	public ImageView avatar;
	public TextView title;
	public TextView subtitle;
	public TextView distance;
	public TextView extra;
	public View divider;
	public View content;

	final GroupMemberAdapter adapter;
	
	ListItemHolder(GroupMemberAdapter adapter) {
		this.adapter = adapter;
	}

}
