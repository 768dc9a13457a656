/*
 * Holds the name, address and distance views of one place row along with its PoiAdapter.
 */
package com.pelridex.myaura.adapter;

import android.widget.TextView;

public final class PoiViewHolder {

	public TextView name;
	public TextView address;
	public TextView distance;
	
	final PoiAdapter adapter;
	
	public PoiViewHolder(PoiAdapter adapter) {
		this.adapter = adapter;
	}

}
