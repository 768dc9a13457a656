/*
 * Opens the place map from the right-hand button by calling openMap, and a pick returns through
 * the fragment's onActivityResult.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

final class PoiRefreshListener implements
		View.OnClickListener {
	PoiRefreshListener(PoiFootprintFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.openMap();
	}

	final PoiFootprintFragment owner;
}
