// Stand-in for Google Maps v1's OverlayItem: a titled point with its marker.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public class OverlayItem {

	private final GeoPoint point;
	private Drawable marker;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		// Drops title and snippet, which the library returns from getTitle() and getSnippet().
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}
}
