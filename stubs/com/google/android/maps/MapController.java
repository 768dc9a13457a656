// Stand-in for Google Maps v1's MapController: no map is drawn, so moving and zooming change nothing.
package com.google.android.maps;

public class MapController {

	public void setCenter(GeoPoint point) {
	}

	public void setZoom(int level) {
	}

	public void animateTo(GeoPoint point) {
	}

	public void zoomToSpan(int latitudeSpanE6, int longitudeSpanE6) {
	}
}
