// Stand-in for the Baidu map SDK's MapController: no map is drawn, so moving and zooming change nothing.
package com.baidu.mapapi;

public class MapController {

	public void setCenter(GeoPoint point) {
	}

	public void setZoom(int level) {
	}

	public void zoomToSpan(int latitudeSpanE6, int longitudeSpanE6) {
	}
}
