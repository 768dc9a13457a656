package com.pelridex.myaura.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the four views of one comment row, plus its owning adapter, so lookups happen once per
 * inflated view.
 */
public final class CommentViewHolder2 {
	public ImageView avatar;
	public TextView nameText;
	public TextView contentText;
	public TextView timeText;
	final CommentAdapter2 owner;

	public CommentViewHolder2(CommentAdapter2 commentAdapter2) {
		owner = commentAdapter2;
	}
}
