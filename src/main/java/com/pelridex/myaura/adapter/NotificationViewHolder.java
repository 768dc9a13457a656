/*
 * Holds the six child views of one notification row together with the adapter that created it.
 */
package com.pelridex.myaura.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NotificationViewHolder {

	public ImageView icon;
	public TextView title;
	public ImageView badge;
	public TextView content;
	public TextView time;
	public TextView distance;

	final NotificationAdapter adapter;

	NotificationViewHolder(NotificationAdapter adapter) {
		this.adapter = adapter;
	}

}
