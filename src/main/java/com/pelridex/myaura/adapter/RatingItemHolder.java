/*
 * Caches the views of one rating_item row for NotificationAdapter2, which refills them on each
 * bind; the owning adapter is fixed at construction.
 */
package com.pelridex.myaura.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class RatingItemHolder {
	public TextView titleView;
	public ImageView avatarView;
	public TextView subtitleView;
	public ImageView iconView;
	public RatingBar ratingBar;
	public TextView timeView;
	public TextView contentView;
	public ImageView thumbView;
	final NotificationAdapter2 owner;

	RatingItemHolder(NotificationAdapter2 owner) {
		this.owner = owner;
	}
}
