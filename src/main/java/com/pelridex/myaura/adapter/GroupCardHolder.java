/*
 * Field holder with no logic. Every view field starts null until GroupAdapter2 assigns it, and the
 * adapter field ties the holder to the adapter that made it.
 */
package com.pelridex.myaura.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one GroupAdapter2 card, kept in the card's tag.
 */
final class GroupCardHolder {

	public ImageView imageView;
	public TextView nameText;
	public TextView badgeText;
	public TextView followCountText;
	public TextView distanceText;
	public View distanceContainer;
	public TextView descriptionText;
	public TextView selectedBadge;
	public ImageView verifiedIcon;

	final GroupAdapter2 adapter;

	GroupCardHolder(GroupAdapter2 adapter) {
		this.adapter = adapter;
	}
}
