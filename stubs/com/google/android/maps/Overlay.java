// Stand-in for Google Maps v1's Overlay: a layer kept in a MapView's overlay list.
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {

	/** Draws the layer; there is no map to draw on here. */
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** A tap on the map at the point; not taken here. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
