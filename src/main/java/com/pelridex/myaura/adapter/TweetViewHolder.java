/*
 * Holds the child views of one post row, including the quote block and both image views, for its
 * TweetAdapter.
 */
package com.pelridex.myaura.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class TweetViewHolder {
	public ImageView avatar;
	public TextView name;
	public TextView text;
	public TextView time;
	public LinearLayout quote;
	public TextView quoteText;
	public ImageView image;
	public ImageView verified;
	public ImageView quoteImage;

	final TweetAdapter adapter;

	TweetViewHolder(TweetAdapter adapter) {
		this.adapter = adapter;
	}

}
