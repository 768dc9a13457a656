package com.pelridex.myaura.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one place row, including the container that holds the inline posts, along
 * with its owning adapter.
 */
final class PoiViewHolder2 {
	public TextView nameText;
	public LinearLayout tweetsContainer;
	public View container;
	public TextView countText;
	public TextView distanceText;
	public TextView timeText;
	final PoiAdapter2 owner;

	PoiViewHolder2(PoiAdapter2 poiAdapter2) {
		owner = poiAdapter2;
	}
}
