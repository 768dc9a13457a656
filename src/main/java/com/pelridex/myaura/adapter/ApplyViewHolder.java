/*
 * Caches a row's child views so GroupApplyAdapter looks them up once per inflated row rather than
 * on every bind; the adapter fills every field after construction.
 */
package com.pelridex.myaura.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ApplyViewHolder {
	public ImageView avatar;
	
	public TextView nameText;
	
	public TextView reasonText;
	
	public TextView dateText;
	
	public TextView distanceText;
	
	public View actionButton;

	public View actionContainer;
	
	final GroupApplyAdapter adapter;

	ApplyViewHolder(GroupApplyAdapter adapter) {
		this.adapter = adapter;
	}
	
}
