/*
 * Caches the child views of one s_list_item row so TweetAdapter2 can rebind recycled rows without
 * repeated lookups.
 */
package com.pelridex.myaura.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TweetViewHolder2
{

	public ImageView avatar;
	public TextView name;
	public TextView time;
	public TextView content;

	public ImageView image;
	
	final TweetAdapter2 adapter;

	TweetViewHolder2(TweetAdapter2 adapter)
	{
		this.adapter = adapter;
	}
}
