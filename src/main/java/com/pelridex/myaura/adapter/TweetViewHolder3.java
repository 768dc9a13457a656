/*
 * Caches the views of one contact_item_with_image row, including the quote block, for
 * TweetAdapter3; it is kept in the row's tag and refilled on each bind, and its owner is fixed at
 * construction.
 */
package com.pelridex.myaura.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * support quote layout
 *
 */
final class TweetViewHolder3 {
	public ImageView avatar;
	public TextView name;
	public ImageView typeIcon;
	public TextView content;
	public TextView time;
	public ImageView image;
	public LinearLayout quoteLayout;
	public TextView quoteText;
	public ImageView quoteImage;
	final TweetAdapter3 owner;

	TweetViewHolder3(TweetAdapter3 owner) {
		super();
		this.owner = owner;
	}
}
